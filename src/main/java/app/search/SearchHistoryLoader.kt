/*
 * Loads the saved search keyword history from MMKV and publishes it through the view model's
 * keywordHistory. Entries are stored one per key as JSON strings, and a separate key holds how
 * many there are. load reads that count, decodes each entry with Gson in index order, and sets the
 * resulting list. If reading fails, the failure is reported to Crashlytics and every stored entry,
 * plus the count, is removed.
 */
package app.search

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserCenter
import json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class SearchHistoryLoader(private val viewModel: SearchViewModel) {
    fun load() {
        val liveData = viewModel.keywordHistory
        val keywordHistoryKey = "key_cache_search_history_list"
        val keywordHistoryIndexKey = "key_cache_search_history_list_array_index"

        kotlin.run {
            val list = arrayListOf<String>()
            // Declared outside the loop so the catch block can put the last value read into the
            // report, including one that failed to parse.
            var tempValue = ""
            try {
                var count = 0

                keywordHistoryIndexKey.let { key ->
                    try {
                        count = MMKV.defaultMMKV().decodeInt(key)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                // Entry keys are the list key plus the index, so index 2 reads
                // key_cache_search_history_list2. Empty or missing values are skipped.
                for (index in 0 until count) {
                    val historyJsonKey = keywordHistoryKey + index
                    try {
                        tempValue = MMKV.defaultMMKV().decodeString(historyJsonKey) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        tempValue = ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        // Parsing sits outside the inner try blocks, so a Gson failure reaches the
                        // outer catch, which triggers the report and cleanup.
                        list.add(GsonProvider.getGson().fromJson(tempValue, object : TypeToken<String>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // The stored history could not be read: report it and clear the cached entries
                try {
                    Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    Logger.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key $keywordHistoryKey, tempValue $tempValue, class ${String::class}"
                    )

                    Logger.getInstance().recordException(e)

                    val mmkv = MMKV.defaultMMKV()

                    keywordHistoryIndexKey.let { key ->
                        var count = 0

                        try {
                            // The count is read again because the one from the try block is out of
                            // scope here.
                            count = MMKV.defaultMMKV().decodeInt(key)
                        } catch (e: Exception) {
                            e.toString()
                        }

                        for (index in 0 until count) {
                            val historyJsonKey = keywordHistoryKey + index
                            mmkv.removeValueForKey(historyJsonKey)
                        }

                        mmkv.removeValueForKey(key)
                    }
                } catch (e: Exception) {
                    kotlin.run { e.toString() }
                }
            }
            // Runs after both success and failure, so a failed load still publishes the entries
            // parsed before the error, or an empty list.
            liveData.setValue(list)
        }
    }
}
