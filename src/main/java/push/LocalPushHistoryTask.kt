/*
 * Posts a local news notification and records what follows from it. start does nothing without a
 * notification. Otherwise it trims existing notifications, stores show times and posts the
 * notification. It then saves the config and date, reports analytics and the show event, and may
 * preload ads, wake the screen and save the news item through NewsRepository. Any failure in that
 * block is caught by runCatching and handled in onFailure.
 */
package push

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import ads.control.AdManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.storage.PrefStore
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo

class LocalPushHistoryTask(
    private val notification: Notification?,
    private val pushConfig: PushConfig,
    private val notificationManager: NotificationManagerCompat,
    private val pushSource: String,
    private val news: News
) {

    suspend fun start() {
        notification?.runCatching {
            FcmNotifyManager.trimNotifications()
            val showTime = System.currentTimeMillis()
            // Show times are stored only when useAc is 0. screenStatus 3 also sets the
            // bright-screen time and 4 sets the unlock time; other values set neither.
            if (pushConfig.useAc == 0) {
                DateUtils.formatDateTimeColon(showTime)
                try {
                    MMKV.defaultMMKV().encode("last_normal_push_show_time", showTime)
                } catch (e: Exception) {
                    e.toString()
                }
                when (pushConfig.screenStatus) {
                    3 -> {
                        DateUtils.formatDateTimeColon(showTime)
                        try {
                            MMKV.defaultMMKV()
                                .encode("last_bright_screen_push_show_time", showTime)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }

                    4 -> {
                        DateUtils.formatDateTimeColon(showTime)
                        try {
                            MMKV.defaultMMKV().encode("last_unlock_push_show_time", showTime)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }
            PrefStore.putObject("key_daily_paper_config", pushConfig)
            // Because the id is fixed at 10008, each new push replaces the one this task posted
            // before instead of stacking.
            notificationManager.notify(10008, this)
            // Saved after posting, so a notify that throws leaves the previous time and date in
            // place.
            PrefStore.putLong("key_last_push_history_today_time", showTime)
            PrefStore.putString(
                "key_last_push_history_today_date",
                DateUtils.formatDateDmy(showTime)
            )
            Analytics.trackPushEvent("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(pushSource, pushConfig.pushType)

            if (pushConfig.preLoadAds == 1) {
                AdManager.preloadAds()
            }
            // The screen is woken only when the device is locked and lightScreen is 1.
            if (DeviceInfo.isLocked(NewsApplication.appContext()) && pushConfig.lightScreen == 1) {
                DeviceInfo.wakeUp(NewsApplication.appContext())
            }
            // The save runs last. As a suspend call it can throw a cancellation, which the handler
            // below passes on.
            NewsRepository.instance.saveNewsToday(news)
        }?.onFailure {
            // A cancellation goes on to the caller; any other failure is logged, as the caller's
            // scope has no handler.
            if (it is kotlinx.coroutines.CancellationException) throw it
            it.printStackTrace()
        }
    }
}
