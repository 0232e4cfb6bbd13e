/*
 * Decides whether to post a local extreme-weather notification and, if so, builds and shows it; it
 * returns true only when one was posted. The extension function reads an alert from
 * WeatherRepository, using and possibly resetting the receiver's lastPushTime. It skips an alert
 * whose md5 matches the last shown one, which is stored as JSON under the key
 * "key_last_weather_alert_push_show". UI work then runs on the main dispatcher: it saves the show
 * state, builds RemoteViews layouts, creates the channel, posts notification 10006 and logs show
 * events.
 */
package app.push.weather

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import json.GsonProvider
import app.language.LanguageManager
import app.network.api.UserCenter
import app.news.repository.WeatherRepository
import app.util.Analytics
import app.util.ChannelIdHelper
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo
import app.storage.PrefStore
import app.util.ThemeUtils
import app.util.dpToPx
import city.location.CityLocator
import city.location.LocationConst
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The whole body runs inside runCatching, so any thrown exception makes the function return false
 * instead of propagating.
 */
internal suspend fun PushPresentWeather.weatherAlertLocalPush(): Boolean {
    runCatching {
        val reqTimeLimit = 6 * 3600 * 1000L
        val delayTimeLimit = 5 * 3600 * 1000L

        // A zero lastPushTime gets a random value in milliseconds from 5 h inclusive to 6 h
        // exclusive, which is then passed to getWeatherAlert.
        if (lastPushTime == 0L) {
            lastPushTime = Random.nextLong(delayTimeLimit, reqTimeLimit)
        }

        val lastRequestTime = WeatherRepository.getAlertRequestTime()

        val alert = WeatherRepository.getWeatherAlert(lastPushTime)

        // If the repository's alert request time changed during getWeatherAlert, lastPushTime is
        // cleared so the next call draws a fresh random value.
        if (lastRequestTime != WeatherRepository.getAlertRequestTime()) {
            lastPushTime = 0L
        }

        if (alert == null) {
            return@runCatching false
        }
        // Reading or parsing the last shown alert yields null on any failure, and Gson also
        // returns null for the empty-string fallback, so a missing record never blocks a push.
        val showDesc = try {
            val desc = try {
                MMKV.defaultMMKV().decodeString("key_last_weather_alert_push_show")
                    ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(desc, WeatherAlert::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // Only an alert whose md5 equals that of the last shown one is suppressed; any differing
        // or absent stored record lets it through.
        if (showDesc != null && showDesc.md5 == alert.md5) {
            return@runCatching false
        }

        FcmNotifyManager.trimNotifications()

        withContext(Dispatchers.Main) {
            // The show time and the alert object are saved before posting, under the same key the
            // md5 check above reads on later calls.
            PrefStore.putLong(
                "last_weather_push_show_time",
                System.currentTimeMillis()
            )
            PrefStore.putObject("key_last_weather_alert_push_show", alert)
            val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            // Notification id 10006 is cancelled here and reused in notify below, so at most one
            // such alert is shown at a time.
            notificationManager.cancel(10006)

            val context = NewsApplication.INSTANCE
            val city = CityLocator.getCityName2()
            val country = LocationConst.getCountryCode()

            val contentView128 = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_weather_extreme_notification_64
            )
            contentView128.setTextViewText(
                R.id.tv_weather_detail, alert.desc
            )
            contentView128.setTextViewText(
                R.id.tv_city,
                "$city, $country"
            )
            val language = LanguageManager.defaultLanguage
            // For these language codes both text views are set to fixed pixel sizes converted from
            // 15 dp and 12 dp.
            if (language == "jp" || language == "kr" || language == "in" || language == "hi") {
                contentView128.setTextViewTextSize(
                    R.id.tv_weather_detail,
                    TypedValue.COMPLEX_UNIT_PX,
                    15.dpToPx().toFloat()
                )
                contentView128.setTextViewTextSize(
                    R.id.tv_city,
                    TypedValue.COMPLEX_UNIT_PX,
                    12.dpToPx().toFloat()
                )
            }

            val contentView288 = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_weather_extreme_notification_77
            )
            contentView288.setTextViewText(
                R.id.tv_weather_detail, alert.desc
            )
            contentView288.setTextViewText(
                R.id.tv_city,
                "$city, $country"
            )

            // On Android 12 and above a smaller collapsed layout is built, with its own reduced
            // sizes of 12 dp and 10 dp for the same languages; below that version it is null.
            val contentView96 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_weather_extreme_notification_48
                ).apply {
                    setTextViewText(
                        R.id.tv_weather_detail, alert.desc
                    )
                    setTextViewText(
                        R.id.tv_city,
                        "$city, $country"
                    )
                    if (language == "jp" || language == "kr" || language == "in" || language == "hi") {
                        setTextViewTextSize(
                            R.id.tv_weather_detail,
                            TypedValue.COMPLEX_UNIT_PX,
                            12.dpToPx().toFloat()
                        )
                        setTextViewTextSize(
                            R.id.tv_city,
                            TypedValue.COMPLEX_UNIT_PX,
                            10.dpToPx().toFloat()
                        )
                    }
                }
            } else null

            // In night mode only the detail text of contentView128 is recoloured; the other
            // layouts keep their default colours.
            if (ThemeUtils.isNightMode()) {
                val theme = ThemeUtils.getThemeColors(context)
                contentView128.setTextColor(R.id.tv_weather_detail, theme.textColor)
            }

            // The channel is created before the builder uses its id, and the user's mute flag is
            // passed through, with false when there is no user.
            ChannelIdHelper.createChannel(
                context,
                "extreme_weather_push", "Extreme Weather Push",
                NotificationManager.IMPORTANCE_HIGH,
                UserCenter.getUser()?.isMute ?: false
            )
            val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, "extreme_weather_push")
                .apply {
                    setSmallIcon(R.drawable.ic_notice)
                    color = context.getColor(R.color.c5)

                    val isSoundEnabled = ChannelIdHelper.shouldSilence()
                    // A true result from shouldSilence makes the notification silent, despite the
                    // variable name.
                    if (isSoundEnabled) setSilent(true)
                    setAutoCancel(true)

                    setDefaults(Notification.DEFAULT_ALL)
                    // A group key built from the current time puts each post in its own group, so
                    // it is not bundled with other notifications.
                    setGroup("push_" + System.currentTimeMillis())

                    // When contentView96 exists, it serves as both the collapsed and heads-up
                    // view; otherwise contentView128 is the collapsed view, and contentView288 is
                    // always the expanded view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && contentView96 != null) {
                        setCustomContentView(contentView96)
                        setCustomBigContentView(contentView288)
                        setCustomHeadsUpContentView(contentView96)
                    } else {
                        setCustomContentView(contentView128)
                        setCustomBigContentView(contentView288)
                    }
                    setTicker(alert.desc)
                    val intent = MainActivity.buildIntent(10005, 6, null, "BadWeather_Local")
                    // Android 12 and above require an explicit mutability flag on a PendingIntent,
                    // hence FLAG_IMMUTABLE only there.
                    val flags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    // If creating the PendingIntent throws, the content intent is null and the
                    // notification is still posted without a tap action.
                    val pendingIntent = try {
                        PendingIntent.getActivity(context, 30006, intent, flags)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }

                    setContentIntent(pendingIntent)
                }
            val notification = builder.build()
            FcmNotifyManager.trimNotifications()
            notificationManager.notify(
                10006,
                notification
            )

            // secondsOfDay is compared with [23:00, 24:00) and [00:00, 07:00). For example, 01:30
            // is 5400 s, which is inside the range, while 08:00 is 28800 s, which is outside.
            val currentTime = DateUtils.secondsOfDay
            val start1 = 23 * 3600L
            val end = 24 * 3600L
            val start2 = 0L
            val end2 = 7 * 3600L

            val isInRange =
                currentTime in start1 until end || currentTime in start2 until end2

            // Skipped between 23:00 and 07:00
            if (!isInRange) {
                // The device check runs only outside the night window, and requestFix is called
                // only when isRequired returns true.
                if (DeviceInfo.isRequired(NewsApplication.INSTANCE)) {
                    DeviceInfo.requestFix(NewsApplication.INSTANCE)
                }
            }

            Analytics.logBehaviorEvents("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent("BadWeather_Local")
        }
        // Reaching this point means the notification was posted, so true is returned.
        return@runCatching true
    }.getOrNull()?.let {
        return it
    } ?: kotlin.run {
        return false
    }
}
