/*
 * Stores FCM push records in a database and trims the notifications this app has on screen. Saving
 * and deleting by push id run on an app-wide coroutine scope and return at once, while the other
 * database calls are suspend functions. Every database call catches its own errors, prints the
 * stack trace and carries on, so reads return an empty list on failure. trimNotifications reads
 * its two limits from NewsApplication, fills each from stored app config while it is still -1, and
 * refills two public id lists that other code can read.
 */
package fcm

import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import app.util.AppDispatchers
import kotlinx.coroutines.launch
import json.GsonProvider

object FcmNotifyManager {

    /**
     * Created the first time the object is used, so the first use does the database setup.
     */
    val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.appContext())

    const val pushType1 = 1
    const val pushType2 = 2
    const val pushType3 = 3
    const val pushType4 = 4
    const val pushType5 = 5
    const val pushType6 = 6
    const val pushType7 = 7
    const val pushType8 = 8
    const val pushType9 = 9
    const val pushType10 = 10
    const val pushType11 = 11
    const val pushType12 = 12
    const val pushType13 = 13
    const val pushType15 = 15

    // Show-failure codes under the names their callers use; the values are the pushType codes.
    const val PUSH_TYPE_3 = pushType3
    const val PUSH_TYPE_5 = pushType5
    const val PUSH_TYPE_6 = pushType6
    const val PUSH_TYPE_7 = pushType7
    const val PUSH_TYPE_10 = pushType10
    const val PUSH_TYPE_12 = pushType12
    /**
     * Several names here share one value: CODE_NOTICE_DISABLED equals PUSH_TYPE_7,
     * NOTICE_FAIL_NULL_TYPE equals PUSH_TYPE_10, and showFailedCode equals CODE_BUILD_FAILED, so a
     * code alone cannot tell these names apart.
     */
    const val CODE_NOTICE_DISABLED = pushType7
    const val NOTICE_FAIL_NULL_TYPE = pushType10
    const val NOTICE_FAIL_TYPE = pushType4
    const val codeExpired = pushType13
    const val CODE_BUILD_FAILED = pushType8
    const val showFailedCode = CODE_BUILD_FAILED
    const val codeBlocked = pushType9

    /** Opens the push store (the object's [newsDb]) before the first lookup. */
    fun init() {
        newsDb
    }

    fun saveFcmPush(news: FcmPush) {
        // The caller gets control back before the insert runs and is never told whether it failed.
        AppDispatchers.appScope.launch {
            runCatching {
                newsDb.fcmPushDao().insertFcmPush(news)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Refilled on each trimNotifications pass that reaches the sort, in order of post time with
     * the oldest first. They keep the last pass's ids until the next pass.
     */
    val pushNoticeIds = ArrayList<Int>()
    val systemNoticeIds = ArrayList<Int>()

    /**
     * Does nothing while the active count is below maxNoticeShowSize. For example, with a limit of
     * 20 and 20 active notifications of which 2 have id 0, the system count 2 is below 10, so only
     * the oldest other notification is cancelled.
     */
    fun trimNotifications() {
        val activeNoticeCount = getActiveNoticeCount()
        if (activeNoticeCount < (if (NewsApplication.maxNoticeShowSize != -1) {
                NewsApplication.maxNoticeShowSize
            } else {
                // A missing or unreadable config gives the default of 20. The value is written
                // back so later calls skip the lookup.
                NewsApplication.maxNoticeShowSize = getAppConfig("key_app_config")?.maxNoticeShowSize ?: 20
                NewsApplication.maxNoticeShowSize
            })) {
            return
        }
        val notificationManager = NewsApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sbns = notificationManager.activeNotifications
        kotlin.runCatching {
            if (sbns.size > 1) {
                // The array from activeNotifications is sorted in place, so the first id added to
                // pushNoticeIds belongs to the oldest notification.
                sbns.sortWith(compareBy { it.postTime })
            }
            pushNoticeIds.clear()
            systemNoticeIds.clear()
            for (sbn in sbns) {
                // Notifications with id 0 are counted against the system limit and are never
                // cancelled one at a time.
                if (sbn.id == 0) {
                    systemNoticeIds.add(sbn.id)
                } else if (sbn.id == 100011) {
                    // this notification is never cancelled here
                } else {
                    pushNoticeIds.add(sbn.id)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // If the loop threw partway through, the lists hold only the ids added before the error.
        val size = systemNoticeIds.size
        if (size < (if (NewsApplication.maxSysNoticeShowSize != -1) {
                NewsApplication.maxSysNoticeShowSize
            } else {
                NewsApplication.maxSysNoticeShowSize = getAppConfig("key_app_config")?.maxSysNoticeShowSize
                    ?: 10
                NewsApplication.maxSysNoticeShowSize
            })) {
            // At most one notification, the oldest non-system one, goes on each call. When there
            // are no push ids, nothing is cancelled.
            pushNoticeIds.firstOrNull()?.let { notificationManager.cancel(it) }
        } else {
            // Reached once system notices meet their limit. This removes every notification the
            // app has posted, id 100011 included.
            notificationManager.cancelAll()
        }
    }

    // Stored app config, or null when it is missing or cannot be parsed.
    private fun getAppConfig(key: String): AppConfig? = try {
        val json = try {
            // A missing key becomes an empty string. Gson turns that into a null config, which the
            // callers replace with their defaults.
            MMKV.defaultMMKV().decodeString(key) ?: ""
        } catch (e: Exception) {
            ""
        }
        GsonProvider.getGson().fromJson(json, AppConfig::class.java)
    } catch (e: Exception) {
        null
    }

    fun getActiveNoticeCount(): Int {
        val manager = NewsApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.activeNotifications.size
    }

    suspend fun cleanFcmPushCache() {
        // Both clears share one catch, so if the first throws, the second does not run.
        runCatching {
            newsDb.fcmPushDao().clearExpiredFcmPushes()
            newsDb.fcmPushDao().clearFcmPushes()
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun delFcmPushNewsByPushId(pushId: String) {
        AppDispatchers.appScope.launch {
            runCatching {
                newsDb.fcmPushDao().deleteFcmPush(pushId)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Calls markFcmPushSent for the notice type. Nothing in this method deletes rows.
     */
    suspend fun delFcmPushNewsByNoticeType(noticeType: String) {
        runCatching {
            newsDb.fcmPushDao().markFcmPushSent(noticeType)
        }.onFailure {
            it.printStackTrace()
        }
    }

    suspend fun getAllPush(): MutableList<FcmPush> {
        // Returns a new list of its own, empty when the query fails or returns null or nothing.
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushes()
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }

    /**
     * This and the getters below differ only in the pushType code they query, 1 through 5 in
     * order.
     */
    suspend fun getAllLockPushOrder(): MutableList<FcmPush> {
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushesByType(pushType1)
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }

    suspend fun getAlwaysOnPushOrder(): MutableList<FcmPush> {
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushesByType(pushType2)
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }

    suspend fun getBrightPushOrder(): MutableList<FcmPush> {
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushesByType(pushType3)
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }

    suspend fun getAllUnlockPushOrder(): MutableList<FcmPush> {
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushesByType(pushType4)
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }

    suspend fun getHomeWatcherPushOrder(): MutableList<FcmPush> {
        val list = mutableListOf<FcmPush>()
        runCatching {
            val data = newsDb.fcmPushDao().getFcmPushesByType(pushType5)
            if (!data.isNullOrEmpty()) {
                list.addAll(data)
            }
        }.onFailure {
            it.printStackTrace()
        }

        return list
    }
}
