/*
 * Posts the today-weather notification under id 10005 and records its display.
 * TodayWeatherPushLambda saves info, removes the previous notification with that id, and lets
 * PushNotifier build the notification. It then posts it and writes the same show timestamps, ad
 * and screen actions as the forecast variant, naming events with funEvent. Any Throwable is sent
 * to crash reporting, rate-limited through ExceptionReporter.lastErrorTime.
 */
package app.push.weather

import androidx.core.app.NotificationManagerCompat
import app.notice.PushNotifier
import app.util.Analytics
import app.storage.PrefStore
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.SetLastLogTimeAction as ErrorReportTask
import app.util.Logger as ExceptionReporter
import scheduler.TaskScheduler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashRecorder
import fcm.FcmNotifyManager
import java.util.Random
import ads.control.AdManager
import kotlinx.coroutines.CoroutineScope

/**
 * funEvent is passed to the notification builder and reused as the show-event name, so both carry
 * the same label.
 */
class TodayWeatherPushLambda(
    private val presentWeather: PushPresentWeather,
    private val info: WeatherInfo,
    private val list: ArrayList<WeatherInfo>,
    private val config: PushConfig,
    private val funEvent: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The try covers every step, including the preference writes and posting, not only the
        // build.
        try {
            PrefStore.put("key_last_weather_push_show", info)
            val newsApplication = NewsApplication.INSTANCE
            val notificationManagerCompat = NotificationManagerCompat.from(newsApplication)
            notificationManagerCompat.cancel(10005)
            // The also block receives the built notification and runs all posting and bookkeeping
            // steps on it.
            PushNotifier.buildWeatherNotification(
                newsApplication.applicationContext,
                info,
                list,
                config,
                funEvent
            ).also {
                FcmNotifyManager.trimNotifications()
                notificationManagerCompat.notify(10005, it)
                val showTime = System.currentTimeMillis()
                // This date key differs from the forecast variant's, so the two push types track
                // their last-shown dates separately.
                PrefStore.putString("last_weather_push_show_date", DateUtils.formatDateDmy(showTime))
                DateUtils.formatDateTimeColon(showTime)
                PrefStore.putLong("last_normal_push_show_time", showTime)
                PrefStore.put("key_daily_paper_config", config)
                when (config.screenStatus) {
                    3 -> {
                        DateUtils.formatDateTimeColon(showTime)
                        PrefStore.putLong("last_bright_screen_push_show_time", showTime)
                    }
                    4 -> {
                        DateUtils.formatDateTimeColon(showTime)
                        PrefStore.putLong("last_unlock_push_show_time", showTime)
                    }
                }
                if (config.preLoadAds == 1) {
                    AdManager.preloadAds()
                }
                val lightNewsApplication = NewsApplication.INSTANCE
                if (DeviceUtils.isScreenOff(lightNewsApplication) && config.lightScreen == 1) {
                    DeviceUtils.lightScreen(lightNewsApplication)
                }
                Analytics.logEvent("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent(funEvent, config.pushType)
            }
        } catch (e: Throwable) {
            // Report at most once a second; later reports are deferred by a random delay
            if (System.currentTimeMillis() - ExceptionReporter.lastErrorTime > 1000L) {
                // The timestamp moves only on this direct path; deferred reports do not extend the
                // one-second window.
                ExceptionReporter.lastErrorTime = System.currentTimeMillis()
                CrashRecorder.getInstance().recordException(e)
            } else {
                // The delay is a random multiple of 10 from 0 to 490, for example nextInt
                // returning 7 gives 70.
                TaskScheduler.postDelayed(Random().nextInt(50) * 10, ErrorReportTask(e))
            }
        }
    }
}
