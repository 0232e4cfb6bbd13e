/*
 * Starts push tasks on screen-on and on unlock broadcasts. Screen-on is debounced to 10 s through
 * the shared lastPreloadTime and starts task code 3. Unlock is debounced to 9 s through
 * lastUnlockTime, broadcasts a request to close the notification box and posts an
 * UnlockScreenEvent. Then, on the IO scope, it may run a push-model check before starting task
 * code 4. The user-type flags choose between launchDelayedTask and launchPushTask.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bus.AppViewModelHolder
import app.util.AppDispatchers
import app.util.DateUtils
import app.util.lastPreloadTime
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.UnlockScreenEvent
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import json.GsonProvider
import kotlinx.coroutines.launch

class ScreenOnReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with no action are ignored.
        val tag = intent.action ?: return

        when (tag) {
            /**
             * 用户开屏
             */
            Intent.ACTION_SCREEN_ON -> {
                // Ignore screen-on events within 10 seconds of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // A gap of 1 to 9999 ms counts as a repeat. A gap of zero or less is accepted and
                // resets the timestamp.
                val isFast = (currentTimeMillis - lastPreloadTime) in 1 until 10000
                if (!isFast) {
                    lastPreloadTime = currentTimeMillis
                }
                if (isFast) return
                // User type two goes straight to launchPushTask; all other users get the delayed
                // task with the same code 3.
                if (NewsApplication.isUserTypeTwo) {
                    PushNotifier.launchPushTask(PushNotifier.instance, 3)
                } else {
                    PushNotifier.instance.launchDelayedTask(3, 0)
                }
            }
            /**
             * 用户解锁
             */
            Intent.ACTION_USER_PRESENT -> {
                val now = System.currentTimeMillis()
                val elapsed = now - lastUnlockTime
                // Unlocks 1 to 8999 ms after the last accepted one are dropped. For unlocks at 0,
                // 5 s and 10 s, the first and third are kept, because the third is measured from
                // 0, not from 5 s.
                if (elapsed in 1 until 9000) return
                lastUnlockTime = now
                val isForeground = AppConfig2.FOREGROUND
                /**
                 * 清除当前的消息盒子
                 */
                val intent = Intent("com.news.base.push.close")
                intent.putExtra("name", "unlock_screen")
                intent.putExtra("appId", "com.telrenia.android.localnews.jp")
                NewsApplication.INSTANCE.sendBroadcast(intent)
                val event = UnlockScreenEvent()
                AppViewModelHolder.eventViewModel?.post(false, UnlockScreenEvent::class.java.name, event)


                AppDispatchers.ioScope.launch {
                    // FCM判断是否展示
                    if (NewsApplication.isUserTypeTwo) {
                        // The check only runs while the current second of the day lies in [start,
                        // end), with end excluded.
                        val startTime = NewsApplication.getCheckPushModelStartTime()
                        val endTime = NewsApplication.getCheckPushModelEndTime()
                        if (DateUtils.secondsOfDay in startTime until endTime) {
                            val currentTimeMillis = System.currentTimeMillis()
                            var last = 0L
                            try {
                                // If this read fails, last stays 0, so the interval equals the
                                // whole current epoch time and passes any interval limit.
                                last = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val interval = currentTimeMillis - last
                            // Load the check interval from the cached app config once
                            if (NewsApplication.cachedSettingN == -1) {
                                val config: AppConfig? = try {
                                    var json = ""
                                    try {
                                        val value = MMKV.defaultMMKV().decodeString("key_app_config")
                                        if (value != null) {
                                            json = value
                                        }
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                                } catch (e: Exception) {
                                    e.toString()
                                    null
                                }
                                NewsApplication.cachedSettingN =
                                    if (config != null) config.checkPushModelInterval else 120
                            }
                            // The setting is in minutes; for example, 120 becomes 120 * 60 * 1000
                            // = 7,200,000 ms in the comparison below.
                            val intervalSetting = NewsApplication.cachedSettingN
                            // Keeps only today's pushes that canShowPush still accepts.
                            val todayAllPush = FcmNotifyManager.getAllPush().filter {
                                PushNotifier.instance.canShowPush(it)
                            }
                            // The model check needs both enough time since the last FCM push shown
                            // and no pushes left that can be shown today.
                            if (interval >= intervalSetting * 60 * 1000 && todayAllPush.isEmpty()) {
                                PushNotifier.instance.checkPushModel(1)
                            }
                        }
                    }
                    // Runs for every user after the optional check, with code 4; the path is
                    // chosen by isUserTypeOne.
                    if (NewsApplication.isUserTypeOne) {
                        PushNotifier.instance.launchDelayedTask(4, 0)
                    } else {
                        PushNotifier.launchPushTask(PushNotifier.instance, 4)
                    }
                }
            }
        }
    }

    companion object {
        const val flag = 0
        /**
         * Time of the last accepted unlock, shared by all receiver instances through the companion
         * object.
         */
        private var lastUnlockTime = 0L
    }
}
