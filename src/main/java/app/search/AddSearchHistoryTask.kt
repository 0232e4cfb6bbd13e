/*
 * Loads the saved search history from MMKV, puts the given keyword at the front, saves the result
 * through PrefStore and publishes it to the view model's keywordHistory. The class is itself a
 * suspend function on a CoroutineScope, so a caller runs it by invoking it inside a coroutine; the
 * scope argument is not used. A failure while reading is reported to Crashlytics and the stored
 * entries are deleted, and the task then carries on with whatever was read before the failure.
 */
package app.search

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserCenter
import json.GsonProvider
import app.news.repository.SearchHistoryTypeToken
import app.storage.PrefStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

class AddSearchHistoryTask(
    private val viewModel: SearchViewModel,
    private val keyword: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A var so it can be replaced by the rebuilt list; if reading fails partway, entries
        // already added are kept.
        var list: ArrayList<String> = ArrayList()
        // Declared outside the try so the error handler can log the last raw string that was read.
        var tempValue = ""
        try {
            // stored history: an entry count plus one JSON string per entry
            val count = try {
                // A missing or unreadable count falls back to 0, so the loop below reads nothing.
                MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
            } catch (ex: Exception) {
                ex.toString(); 0
            }
            for (i in 0 until count) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("key_cache_search_history_list$i") ?: ""
                } catch (ex: Exception) {
                    ex.toString(); ""
                }
                // Missing or empty entries are skipped instead of being parsed.
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = GsonProvider.getGson()
                    list.add(gson.fromJson(tempValue, SearchHistoryTypeToken().type))
                }
            }
        } catch (e: Throwable) {
            // on error: log user info and Data-tag cache state, report, then clear cache
            try {
                val user = UserCenter.getUser()?.toString() ?: ""
                Logger.getInstance().setCustomKey("User", user)
                Logger.getInstance().setCustomKey("Data", "MMKV getArray key key_cache_search_history_list, tempValue $tempValue, class ${String::class}")
                Logger.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                // The count is read again to know how many indexed keys to delete; the count key
                // itself is removed last.
                val count = try { mmkv.decodeInt("key_cache_search_history_list_array_index") } catch (ex: Exception) {
                    ex.toString(); 0
                }
                for (i in 0 until count) {
                    mmkv.removeValueForKey("key_cache_search_history_list$i")
                }
                mmkv.removeValueForKey("key_cache_search_history_list_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        // An empty keyword leaves storage untouched and only republishes the loaded list.
        if (keyword.isNotEmpty()) {
            val newList = ArrayList<String>()
            newList.add(keyword)          // add new keyword at front
            for (item in list) {          // copy old items, skip dupes, limit to 10
                // The result holds the new keyword plus at most 9 old items: with 12 stored items
                // and keyword "b", it starts as [b], skips the old "b" and stops at 10 entries.
                if (newList.size >= 10) break
                if (item != keyword) newList.add(item)
            }
            PrefStore.put("key_cache_search_history_list", newList)
            list = newList
        }

        viewModel.keywordHistory.setValue(list)
    }
}
