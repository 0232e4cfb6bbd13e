/*
 * Posts a prepared notification under id 10013 and records that it was shown. invoke does nothing
 * for a null notification. Otherwise it trims existing notifications and posts the new one, then
 * stores the config, show time and date in PrefStore. It also fires analytics, ad preload and
 * screen wake as the config asks. All steps share one try block, so a failure at any step skips
 * the steps after it and never reaches the caller.
 */
package push

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import ads.control.AdManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import fcm.FcmNotifyManager
import kotlinx.coroutines.CoroutineScope
import app.util.Analytics
import app.storage.PrefStore
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo

class PushCirmeReportTask(
    private val notification: Notification?,
    private val config: PushConfig,
    private val source: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (notification != null) {
            try {
                FcmNotifyManager.trimNotifications()
                NotificationManagerCompat.from(NewsApplication.INSTANCE)
                    .notify(10013, notification)
                val currentTimeMillis = System.currentTimeMillis()
                PrefStore.put("key_daily_paper_config", config)
                PrefStore.putLong("key_last_push_cirme_report_time", currentTimeMillis)
                PrefStore.putString(
                    "key_last_push_cirme_report_date",
                    DateUtils.formatDateDmy(currentTimeMillis)
                )
                // Only useAc 0 shows are timed as normal pushes. screenStatus 3 also records a
                // bright-screen time and 4 an unlock time; other values record nothing more.
                if (config.useAc == 0) {
                    DateUtils.formatDateTimeColon(currentTimeMillis)
                    PrefStore.putLong("last_normal_push_show_time", currentTimeMillis)
                    when (config.screenStatus) {
                        3 -> {
                            DateUtils.formatDateTimeColon(currentTimeMillis)
                            PrefStore.putLong(
                                "last_bright_screen_push_show_time",
                                currentTimeMillis
                            )
                        }

                        4 -> {
                            DateUtils.formatDateTimeColon(currentTimeMillis)
                            PrefStore.putLong(
                                "last_unlock_push_show_time",
                                currentTimeMillis
                            )
                        }
                    }
                }
                Analytics.track("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent(source, config.pushType)
                if (config.preLoadAds == 1) {
                    AdManager.preloadAds()
                }
                // Wakes the screen only when it is off and lightScreen is 1.
                if (DeviceInfo.isScreenOff(NewsApplication.INSTANCE) && config.lightScreen == 1) {
                    DeviceInfo.lightScreen(NewsApplication.INSTANCE)
                }
            } catch (th: Throwable) {
                th.toString()
            }
        }
    }
}
