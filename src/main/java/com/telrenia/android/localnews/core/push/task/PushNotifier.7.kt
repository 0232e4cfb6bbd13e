package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushResult
import com.tencent.mmkv.MMKV
import app.network.api.UserSession
import app.news.repository.PushTaskHandler
import app.util.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import pg.GsonProvider
import app.notice.PushImageLoader
import fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue

object PushNotifier {
    var hasPendingPush = false
    var hasPendingSupplement = false
    val taskHandler = PushTaskHandler()
    var pushQueue: LinkedBlockingQueue<FcmPush> = LinkedBlockingQueue()

    fun showPush(push: FcmPush, showType: Int) {
        val lastShowTime: Long
        // Types 3 and 4 each keep their own last-show time. Every other type shares the FCM key,
        // so those pushes throttle one another.
        lastShowTime = when (showType) {
            3 -> {
                try {
                    MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                } catch (e: Exception) {
                    0L
                }
            }
            4 -> {
                try {
                    MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                } catch (e: Exception) {
                    0L
                }
            }
            else -> {
                try {
                    MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                } catch (e: Exception) {
                    0L
                }
            }
        }
        // showExpire is in minutes. For example, showExpire 30 gives 30 * 60 * 1000 = 1,800,000 ms
        // between shows.
        val requestInterval = push.showExpire * 60 * 1000
        // A missing or unreadable last-show time reads as 0, so the gap check passes. Inside the
        // gap the push is dropped, not queued, and the supplement flag is cleared.
        if (System.currentTimeMillis() - lastShowTime < requestInterval) {
            hasPendingSupplement = false
            return
        }

        // Read the stored push results; if that fails, report the stored data and clear it
        val storedResults = ArrayList<PushResult>()
        // Declared outside the loop so the catch below can report the exact string that failed to
        // parse.
        var tempValue = ""
        try {
            val count = try {
                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
            } catch (e: Exception) {
                0
            }
            for (index in 0 until count) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                } catch (e: Exception) {
                    ""
                }
                // Empty entries are skipped rather than parsed, so gaps in the index range do not
                // fail the read.
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = GsonProvider.getGson()
                    storedResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // One bad entry discards the whole stored list. Every indexed entry and the count are
            // removed, so the next read starts empty. Entries parsed before the failure stay in
            // storedResults and are still used below.
            try {
                CrashReporter.getInstance().setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                CrashReporter.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                )
                CrashReporter.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                // The count is read again because the earlier value is scoped to the try. If this
                // read fails, only the count key is removed.
                val count = try {
                    MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                } catch (e2: Exception) {
                    0
                }
                for (index in 0 until count) {
                    mmkv.removeValueForKey("key_push_result_list$index")
                }
                mmkv.removeValueForKey("key_push_result_list_array_index")
            } catch (e2: Exception) {
            }
        }
        val pushResultList = storedResults.toMutableList()

        val sumPrefix = buildNoticeKey(push.group.toInt(), push.noticeType)

        val pushConfig = push.pushConfigFromJson

        // With no config nothing can be shown. The failure is logged with the null-type code, and
        // the queue decides what happens next.
        if (pushConfig == null) {
            hasPendingSupplement = false
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                arrayOf(
                    "Type", sumPrefix,
                    "PushID", push.pushId,
                    "Code", FcmNotifyManager.NOTICE_FAIL_NULL_TYPE.toString()
                )
            )

            // Results are read fresh from storage here rather than reusing storedResults. They are
            // sent and the stored count updated even when the list is empty.
            if (pushQueue.isEmpty()) {
                val savedResults = ArrayList<PushResult>()
                var savedValue = ""
                try {
                    val count = try {
                        MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                    } catch (e: Exception) {
                        0
                    }
                    for (index in 0 until count) {
                        savedValue = try {
                            MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        if (!TextUtils.isEmpty(savedValue)) {
                            val gson = GsonProvider.getGson()
                            savedResults.add(gson.fromJson(savedValue, object : TypeToken<PushResult>() {}.type))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        CrashReporter.getInstance().setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                        CrashReporter.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_push_result_list, tempValue $savedValue, class ${PushResult::class}"
                        )
                        CrashReporter.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val count = try {
                            MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                        } catch (e2: Exception) {
                            0
                        }
                        for (index in 0 until count) {
                            mmkv.removeValueForKey("key_push_result_list$index")
                        }
                        mmkv.removeValueForKey("key_push_result_list_array_index")
                    } catch (e2: Exception) {
                    }
                }
                sendPushResults(this, savedResults)
                updatePushResultCount(savedResults.size)
            } else {
                //取出一条push 重新尝试弹出
                pushQueue.poll()?.apply {
                    // The queued push's screenStatus serves as its showType, so its throttle key
                    // follows that value. Each retry removes one item, so the recursion is no
                    // deeper than the queue length.
                    showPush(this, this.screenStatus)
                }
            }
            return
        }
        // Only this branch goes on to show the push. The rest happens in the callback, which
        // receives the showType and the result list read above.
        if (isNoticeEnabled(push.screenStatus)) {
            PushImageLoader.loadAssetsBitmap(
                push.imgUrl, 344f, FcmPushImageCallback(
                    push, pushConfig, sumPrefix, this, showType, pushResultList
                )
            )
        } else {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                arrayOf(
                    "Type",
                    sumPrefix,
                    "PushID",
                    push.pushId,
                    "Code",
                    FcmNotifyManager.NOTICE_FAIL_TYPE.toString()
                )
            )

            val keyguardManager =
                NewsApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked

            // Every path that does not reach the image loader clears this flag.
            hasPendingSupplement = false
            if (pushQueue.isEmpty()) {
                val savedResults = ArrayList<PushResult>()
                var savedValue = ""
                try {
                    val count = try {
                        MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                    } catch (e: Exception) {
                        0
                    }
                    for (index in 0 until count) {
                        savedValue = try {
                            MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        if (!TextUtils.isEmpty(savedValue)) {
                            val gson = GsonProvider.getGson()
                            savedResults.add(gson.fromJson(savedValue, object : TypeToken<PushResult>() {}.type))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        CrashReporter.getInstance().setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                        CrashReporter.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_push_result_list, tempValue $savedValue, class ${PushResult::class}"
                        )
                        CrashReporter.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val count = try {
                            MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                        } catch (e2: Exception) {
                            0
                        }
                        for (index in 0 until count) {
                            mmkv.removeValueForKey("key_push_result_list$index")
                        }
                        mmkv.removeValueForKey("key_push_result_list_array_index")
                    } catch (e2: Exception) {
                    }
                }
                // Same flush as the null-config branch: when nothing is queued, stored results are
                // re-read, sent and counted.
                sendPushResults(this, savedResults)
                updatePushResultCount(savedResults.size)
            } else {
                //取出一条push 重新尝试弹出
                pushQueue.poll()?.apply {
                    showPush(this, this.screenStatus)
                }
            }
        }
    }

}
