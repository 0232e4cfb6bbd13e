/*
 * Keeps the user's followed news tags as a count key plus one JSON entry per index in the default
 * MMKV store, and keeps that store in step with the server. Every read decodes entries 0 until the
 * count; if anything throws, the error is sent to Crashlytics and every indexed key and the count
 * are removed. followTag sends the change to the server and, on a response, merges it into the
 * stored list under a mutex and then posts a FollowTagEvent. getFollow fetches the server list
 * until one fetch has stored a list, then returns the stored array.
 */
package hotkey

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.model.UserNewsTag
import com.tencent.mmkv.MMKV
import app.network.api.UserServiceProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network.api.UserCenter
import app.storage.PrefStore
import kotlinx.coroutines.flow.catch
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import json.GsonProvider
import app.bus.AppViewModelHolder

/**
 * The user's followed tags, stored as an array in MMKV and synchronized with the server.
 *
 * Reading the stored array decodes every entry; if a read fails, the failure is
 * reported and the stored array is cleared.
 */
object NewsTagRepository {

    /**
     * Becomes true only after a server response with a non-null list has been stored, so a failed
     * or empty fetch makes the next getFollow try again; volatile so every caller thread sees the
     * latest value.
     */
    @Volatile
    private var synced = false
    /**
     * Serialises the read-modify-write in followTag and the server-list write in getFollow so two
     * updates cannot overwrite each other; the plain reads in hasFollowTag and at the end of
     * getFollow do not take it.
     */
    private val mutex = Mutex()

    /**
     * Whether [tagName] is in the locally stored follow list.
     */
    fun hasFollowTag(tagName: String): Boolean {
        val tagList = mutableListOf<UserNewsTag>()
        var tempValue = ""
        try {
            val size = try {
                // MMKV returns 0 for a missing count key, so a store that was never written gives
                // an empty list rather than an error.
                MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }

            for (index in 0 until size) {
                // Entries are keyed by base name plus index, e.g. a count of 3 reads
                // mmkv_key_news_follow_tags0, mmkv_key_news_follow_tags1 and
                // mmkv_key_news_follow_tags2.
                val key = "mmkv_key_news_follow_tags" + index
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // A missing or empty entry is skipped, not treated as a failure, so gaps in the
                // indexes shrink the list without clearing the store.
                if (!TextUtils.isEmpty(tempValue)) {
                    // A malformed JSON entry makes Gson throw, which jumps to the outer catch;
                    // tags decoded before that index stay in tagList.
                    tagList.add(GsonProvider.getGson().fromJson(tempValue, object :
                        TypeToken<UserNewsTag>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Report the broken entry, then drop the whole stored array.
            try {
                // tempValue holds the last string read, so the report carries the raw entry that
                // broke the parse along with the current user.
                Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key mmkv_key_news_follow_tags, tempValue $tempValue, class ${UserNewsTag::class}"
                )
                Logger.getInstance().recordException(e)
                // The count is read again so every indexed key can be deleted before the count key
                // itself; the cleanup has its own catch so a second failure here cannot escape the
                // method.
                val mmkv = MMKV.defaultMMKV()
                val size = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    mmkv.removeValueForKey("mmkv_key_news_follow_tags" + index)
                }
                mmkv.removeValueForKey("mmkv_key_news_follow_tags_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // After a failed read this searches only the entries decoded before the failure, even
        // though the store has just been cleared.
        for (userNewsTag in tagList) {
            if (tagName == userNewsTag.tag) {
                return true
            }
        }
        return false
    }

    /**
     * Add (type=1) or remove (type=2) tags from the user's follow list.
     *   On success the locally stored list is updated inside the mutex
     *   and a FollowTagEvent is posted.
     */
    suspend fun followTag(tags: List<String>, follow: Boolean): Boolean {
        var result = false
        // The server takes 1 for follow and 2 for unfollow, sent in the type field alongside the
        // tag names in list.
        val type = if (follow) 1 else 2
        val newsFlow = UserServiceProvider.requestFlow {
            val map = HashMap<String, Any>()
            map["type"] = type
            map["list"] = tags
            followTag(map)
        }.catch { e -> e.message }
        // result is set only inside this block, so it stays false, and no event is posted, when
        // this block does not run.
        UserServiceProvider.collect(newsFlow) {
            // Holding the lock from the read to the write keeps a concurrent followTag or server
            // sync from landing between them and being lost.
            mutex.withLock {
                val tagList = mutableListOf<UserNewsTag>()
                var tempValue = ""
                try {
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (index in 0 until size) {
                        val key = "mmkv_key_news_follow_tags" + index
                        tempValue = try {
                            MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        if (!TextUtils.isEmpty(tempValue)) {
                            tagList.add(
                                GsonProvider.getGson().fromJson(
                                    tempValue,
                                    object : TypeToken<UserNewsTag>() {}.type
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Report the broken entry, then drop the whole stored array.
                    try {
                        Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        Logger.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key mmkv_key_news_follow_tags, tempValue $tempValue, class ${UserNewsTag::class}"
                        )
                        Logger.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("mmkv_key_news_follow_tags" + index)
                        }
                        mmkv.removeValueForKey("mmkv_key_news_follow_tags_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                // When following, a tag is added only if no entry has that name yet; the check
                // sees tags added earlier in the loop, so stored [a] with tags [a, b, b] becomes
                // [a, b], and new entries get the current time in milliseconds.
                val mutated = tagList.toMutableList()
                if (follow) {
                    tags.forEach { item ->
                        if (mutated.none { it.tag == item }) {
                            mutated.add(UserNewsTag(item, System.currentTimeMillis()))
                        }
                    }
                } else {
                    // Unfollowing drops every stored entry whose name appears in tags; names that
                    // are not stored are ignored.
                    mutated.removeAll { it.tag in tags }
                }
                // The merged list is written back under the base key, replacing the previous
                // array.
                PrefStore.put("mmkv_key_news_follow_tags", mutated)

                result = true
            }
        }
        // The event is posted only after the store has been updated, so listeners that read the
        // store see the new list.
        if (result) {
            val followTagEvent = FollowTagEvent(tags, follow)
            val viewModel = AppViewModelHolder.getEventViewModel()
            viewModel?.post(false, "${FollowTagEvent::class.java.name}", followTagEvent)
        }
        return result
    }

    /**
     * Resolve the user's follow-tags list.
     *
     * Until a server fetch has succeeded (`synced == false`), the list is
     * first fetched from the server and stored; the stored array is then
     * read back and returned.
     */
    suspend fun getFollow(): List<UserNewsTag> {
        // Once a fetch has stored a list, later calls skip the network and read only local
        // storage.
        if (!synced) {
            val newsFlow = UserServiceProvider.requestFlow {
                getFollowTagList()
            }.catch { e -> e.message }
            UserServiceProvider.collect(newsFlow) { response ->
                response.list?.let { list ->
                    mutex.withLock {
                        PrefStore.put("mmkv_key_news_follow_tags", list)
                        list.size
                        synced = true
                    }
                }
            }
        }

        // The read back runs outside the mutex, so a followTag running at the same time may or may
        // not show up in the returned list.
        val tagList = mutableListOf<UserNewsTag>()
        var tempValue = ""
        try {
            val size = try {
                MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }

            for (index in 0 until size) {
                val key = "mmkv_key_news_follow_tags" + index
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempValue)) {
                    tagList.add(GsonProvider.getGson().fromJson(tempValue, object :
                        TypeToken<UserNewsTag>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Report the broken entry, then drop the whole stored array.
            try {
                Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key mmkv_key_news_follow_tags, tempValue $tempValue, class ${UserNewsTag::class}"
                )
                Logger.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val size = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    mmkv.removeValueForKey("mmkv_key_news_follow_tags" + index)
                }
                mmkv.removeValueForKey("mmkv_key_news_follow_tags_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Returns an empty list when nothing is stored, and only the entries decoded before a
        // failure when a read breaks.
        return tagList
    }
}
