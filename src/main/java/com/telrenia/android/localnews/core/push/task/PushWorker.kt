/*
 * WorkManager job that, when notifications are enabled, picks a notify type from the lock state.
 * It then pushes news either through TTS or as a plain notification, depending on the app's TTS
 * setting. Before the first TTS push, it initialises TtsManager once and records that in an MMKV
 * flag.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.util.TtsManager
import app.util.isRepeatClick as isRepeatedClick

class PushWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // When the repeat guard returns true, the whole job is skipped.
        if (!isRepeatedClick()) {
            val app = NewsApplication
            val notificationManager =
                app.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                val keyguardManager =
                    app.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // 1 while the device is locked, 2 otherwise
                val notifyType =
                    if (keyguardManager.isDeviceLocked) {
                        1
                    } else {
                        2
                    }
                if (app.isTtsEnabled()) {
                    val isSupportTTS = try {
                        MMKV.defaultMMKV().decodeBool("KEY_IS_SUPPORT_TTS_CHECK", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    // The flag is set after the init call whatever the outcome, so later runs skip
                    // initialisation.
                    if (!isSupportTTS) {
                        TtsManager.initTTS(app.appContext())
                        try {
                            MMKV.defaultMMKV().encode("KEY_IS_SUPPORT_TTS_CHECK", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }

                    PushNotifier.instance.pushTtsNews(notifyType, 0)
                } else {
                    PushNotifier.instance.pushNews(notifyType, fromWorker = true)
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                PushNotifier.instance.checkDailyListenerNewsWithTTS()
            }
        }
        // Every path reports success, including the repeat-guard skip.
        return Result.success()
    }

}
