/*
 * Posts a notification under id 10007 through the given manager and records the show. invoke does
 * nothing for a null notification. The post and the normal, bright-screen and unlock show times
 * are written before invoke returns. The morning-paper or hot-news time and date, analytics, show
 * event, ad preload and screen wake run later in a coroutine on AppDispatchers.ioScope, which
 * invoke does not wait for. Unlike PushCirmeReportTask, each MMKV write is caught on its own, so
 * one failed write does not stop the next.
 */
package push

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import ads.control.AdManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.AppDispatchers
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo

class PushStartTask(
    private val notification: Notification?,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val config: PushConfig,
    private val source: String,
    private val isMorningPaper: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (notification != null) {
            FcmNotifyManager.trimNotifications()
            // The post sits outside any try, so an exception from notify reaches the caller and
            // skips all recording.
            notificationManagerCompat
                .notify(10007, notification)
            val currentTimeMillis = System.currentTimeMillis()
            // useAc 0 marks a normal push. screenStatus 3 also stamps the bright-screen time and 4
            // the unlock time; other values stamp nothing more.
            if (config.useAc == 0) {
                DateUtils.formatDateTimeColon(currentTimeMillis)
                try {
                    MMKV.defaultMMKV().encode("last_normal_push_show_time", currentTimeMillis)
                } catch (e: Exception) {
                    e.toString()
                }
                when (config.screenStatus) {
                    3 -> {
                        DateUtils.formatDateTimeColon(currentTimeMillis)
                        try {
                            MMKV.defaultMMKV()
                                .encode(
                                    "last_bright_screen_push_show_time",
                                    currentTimeMillis
                                )
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }

                    4 -> {
                        DateUtils.formatDateTimeColon(currentTimeMillis)
                        try {
                            MMKV.defaultMMKV().encode("last_unlock_push_show_time", currentTimeMillis)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }

            // currentTimeMillis is captured before the launch, so the background writes store the
            // post time, not the time the coroutine happens to run.
            AppDispatchers.ioScope.launch {
                try {
                    // isMorningPaper picks which pair of time and date keys is written, and the
                    // other pair is left untouched.
                    if (isMorningPaper) {
                        try {
                            MMKV.defaultMMKV().encode("last_morning_paper_push_show_time", currentTimeMillis)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        val formatDate = DateUtils.formatDateDmy(currentTimeMillis)
                        try {
                            MMKV.defaultMMKV().encode("last_morning_paper_show_date", formatDate)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        try {
                            MMKV.defaultMMKV().encode("last_hot_news_push_show_time", currentTimeMillis)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        val formatDate = DateUtils.formatDateDmy(currentTimeMillis)
                        try {
                            MMKV.defaultMMKV().encode("last_hot_news_push_show_date", formatDate)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    // Failures from here on are caught by the outer try and end the coroutine
                    // quietly.
                    Analytics.track("Sum_Push_Show")
                    CoreBusinessEvent.onShowEvent(source, config.pushType)
                    if (config.preLoadAds == 1) {
                        AdManager.preloadAds()
                    }
                    if (DeviceInfo.isScreenOff(NewsApplication.INSTANCE) && config.lightScreen == 1) {
                        DeviceInfo.lightScreen(NewsApplication.INSTANCE)
                    }
                } catch (th: Throwable) {
                    th.toString()
                }
            }
        }
    }
}
