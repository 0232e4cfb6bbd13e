/*
 * Builds a custom forecast notification from the current weather and four forecast days, posts it
 * under notification id 10005, and records the display. FutureWeatherPushLambda is a suspend
 * function object. Invoking it first saves the current WeatherInfo and removes any notification
 * with id 10005. It then fills expanded, compact and (on Android 12+) heads-up RemoteViews, picks
 * a channel from config and user settings, and builds the notification. Only a successful build is
 * posted. Posting is followed by timestamp writes to PrefStore, optional ad preload and screen
 * wake, and show events. Any Throwable while building is swallowed, and then nothing is posted.
 */
package app.push.weather

import android.app.Notification
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ads.control.AdManager
import app.notice.PushNotifier
import app.notice.PushPendingIntents
import app.util.Analytics
import app.storage.PrefStore
import app.util.ChannelIdHelper
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils
import app.util.ThemeUtils
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import fcm.FcmNotifyManager
import app.network.api.UserCenter
import kotlinx.coroutines.CoroutineScope

/**
 * info fills the current-conditions area; list must hold at least five entries, and entries 1 to 4
 * fill the four day slots while entry 0 is never read. config decides the channel, full-screen
 * intent, ad preload, screen lighting and which timestamps are stored.
 */
class FutureWeatherPushLambda(
    private val presentWeather: PushPresentWeather,
    private val info: WeatherInfo,
    private val list: List<WeatherInfo>,
    private val config: PushConfig
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Saved before anything else, so it is stored even when the build below fails and nothing
        // is posted.
        PrefStore.put("key_last_weather_push_show", info)
        val newsApplication = NewsApplication.INSTANCE
        val notificationManagerCompat = NotificationManagerCompat.from(newsApplication)
        // Cancelling before building means a failed or skipped build leaves no weather
        // notification with this id at all, rather than the previous one.
        notificationManagerCompat.cancel(10005)
        // bigNotification stays null unless the list is long enough and every build step succeeds;
        // the posting block further down runs only on a non-null value.
        val callBigViewNotification = {
            var bigNotification: Notification? = null
            var normal: Notification? = null
            val applicationContext = newsApplication
            if (this.list.size >= 5) {
                // Any failure in resource lookup, RemoteViews filling or the builder lands in the
                // empty catch, leaving bigNotification null so the post is skipped.
                try {
                    val title: String = CityLocator.getCityName2()
                    // Expanded layout: current conditions with description, range and time, plus
                    // four day slots that each show a single tempStr.
                    val bandWith = RemoteViews(
                        newsApplication.packageName,
                        R.layout.layout_weather_forecast_notification_new
                    )
                    bandWith.setImageViewResource(R.id.img_temperature, info.resId)
                    bandWith.setTextViewText(R.id.tv_location, title)
                    bandWith.setTextViewText(R.id.tv_time, info.currentTime)
                    bandWith.setTextViewText(R.id.tv_weather_desc, info.weather?.getMainDesc(applicationContext)?: "")
                    bandWith.setTextViewText(R.id.tv_weather_detail, info.main?.rangTempDes?:"")
                    bandWith.setTextViewText(R.id.tv_temperature, info.main?.tempDes)
                    bandWith.setTextViewText(R.id.unit, WeatherConst.unit)
                    // list[1], list[2], list[3] and list[4] map in order to the present, next1,
                    // next2 and next3 slots; the compact layout below uses the same mapping.
                    val presentDay = list[1]
                    bandWith.setTextViewText(R.id.tv_present_time, applicationContext.getString(presentDay.showWeekDayResId))
                    bandWith.setImageViewResource(R.id.img_present, presentDay.resId)
                    bandWith.setTextViewText(R.id.tv_present_temperature, presentDay.tempStr)
                    val nextDay1 = list[2]
                    bandWith.setTextViewText(R.id.tv_time_next1, applicationContext.getString(nextDay1.showWeekDayResId))
                    bandWith.setImageViewResource(R.id.img_next1, nextDay1.resId)
                    bandWith.setTextViewText(R.id.tv_next1_temperature, nextDay1.tempStr)
                    val nextDay2 = list[3]
                    bandWith.setTextViewText(R.id.tv_time_next2, applicationContext.getString(nextDay2.showWeekDayResId))
                    bandWith.setImageViewResource(R.id.img_next2, nextDay2.resId)
                    bandWith.setTextViewText(R.id.tv_next2_temperature, nextDay2.tempStr)
                    val nextDay3 = list[4]
                    bandWith.setTextViewText(R.id.tv_time_next3, applicationContext.getString(nextDay3.showWeekDayResId))
                    bandWith.setImageViewResource(R.id.img_next3, nextDay3.resId)
                    bandWith.setTextViewText(R.id.tv_next3_temperature, nextDay3.tempStr)
                    // Compact layout: location, current temperature and icon, with separate max
                    // and min temperature texts per day instead of tempStr.
                    val bandNormal = RemoteViews(
                        newsApplication.packageName,
                        R.layout.layout_weather_forecast_notification_64
                    )
                    bandNormal.setTextViewText(R.id.tv_location, title)
                    bandNormal.setTextViewText(R.id.tv_temperature, info.main?.tempDes)
                    bandNormal.setImageViewResource(R.id.img_temperature, info.resId)
                    val presentDayNormal = list[1]
                    bandNormal.setTextViewText(R.id.tv_present_time, applicationContext.getString(presentDayNormal.showWeekDayResId))
                    bandNormal.setImageViewResource(R.id.img_present, presentDayNormal.resId)
                    bandNormal.setTextViewText(R.id.tv_present_temperature, presentDayNormal.maxTempStr)
                    bandNormal.setTextViewText(R.id.tv_present_temperature2, presentDayNormal.minTempStr.toString())
                    val nextDay1Normal = list[2]
                    bandNormal.setTextViewText(R.id.tv_time_next1, applicationContext.getString(nextDay1Normal.showWeekDayResId))
                    bandNormal.setImageViewResource(R.id.img_next1, nextDay1Normal.resId)
                    bandNormal.setTextViewText(R.id.tv_next1_temperature, nextDay1Normal.maxTempStr)
                    bandNormal.setTextViewText(R.id.tv_next1_temperature2, nextDay1Normal.minTempStr.toString())
                    val nextDay2Normal = list[3]
                    bandNormal.setTextViewText(R.id.tv_time_next2, applicationContext.getString(nextDay2Normal.showWeekDayResId))
                    bandNormal.setImageViewResource(R.id.img_next2, nextDay2Normal.resId)
                    bandNormal.setTextViewText(R.id.tv_next2_temperature, nextDay2Normal.maxTempStr)
                    bandNormal.setTextViewText(R.id.tv_next2_temperature2, nextDay2Normal.minTempStr.toString())
                    val nextDay3Normal = list[4]
                    bandNormal.setTextViewText(R.id.tv_time_next3, applicationContext.getString(nextDay3Normal.showWeekDayResId))
                    bandNormal.setImageViewResource(R.id.img_next3, nextDay3Normal.resId)
                    bandNormal.setTextViewText(R.id.tv_next3_temperature, nextDay3Normal.maxTempStr)
                    bandNormal.setTextViewText(R.id.tv_next3_temperature2, nextDay3Normal.minTempStr.toString())
                    bandNormal.setTextViewText(R.id.unit, WeatherConst.unit)
                    // Created only on Android 12 (S) and later; on older versions it stays null
                    // and the else branch below picks the content views.
                    var bandPresent: RemoteViews? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        bandPresent = RemoteViews(
                            newsApplication.packageName,
                            R.layout.layout_weather_present_notification_48
                        )
                        bandPresent.setTextViewText(R.id.tv_location, title)
                        bandPresent.setTextViewText(R.id.tv_weather_desc, info.weather?.getMainDesc(applicationContext) ?: "")
                        bandPresent.setTextViewText(R.id.tv_weather_detail, info.main?.rangTempDes ?: "")
                        bandPresent.setTextViewText(R.id.tv_temperature, info.main?.tempDes)
                        bandPresent.setImageViewResource(R.id.img_temperature, info.resId)
                        bandPresent.setTextViewText(R.id.unit, WeatherConst.unit)
                    }
                    // Night mode recolours only the compact layout's text views; the expanded and
                    // heads-up layouts keep their layout colours.
                    if (ThemeUtils.isNightMode()) {
                        val DF_Theme_Color = ThemeUtils.currentTheme(applicationContext)
                        bandNormal.setTextColor(R.id.tv_location, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_temperature, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.unit, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_present_time, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_present_temperature, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_present_temperature2, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_time_next1, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next1_temperature, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next1_temperature2, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_time_next2, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next2_temperature, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next2_temperature2, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_time_next3, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next3_temperature, DF_Theme_Color.textColor)
                        bandNormal.setTextColor(R.id.tv_next3_temperature2, DF_Theme_Color.textColor)
                    }
                    // When isMaxChannel is false, the channel follows the sound and vibrate flags,
                    // for example needSound=1 and needVibrate=0 gives "notification_sound_only".
                    // Any combination not matched below, including values other than 0 or 1, keeps
                    // "notification_sound_vibration".
                    val channelId = if (PushNotifier.isMaxChannel(config)) {
                        ChannelIdHelper.getChannelId(config)
                    } else {
                        val id = "notification_mute"
                        var channelId = "notification_sound_vibration"
                        if (config.needSound == 1 && config.needVibrate == 0) {
                            channelId = "notification_sound_only"
                        }
                        if (config.needSound == 0 && config.needVibrate == 1) {
                            channelId = "notification_vibration_only"
                        }
                        if (config.needSound == 0 && config.needVibrate == 0) {
                            channelId = "notification_mute"
                        }
                        // A muted user always gets the mute channel
                        if (UserCenter.getUser()?.isMute == true) id else channelId
                    }
                    val builder = NotificationCompat.Builder(newsApplication, channelId)
                    builder.setSmallIcon(R.drawable.ic_notice)
                    builder.setColor(applicationContext.getColor(R.color.c5))
                    UserCenter.getUser()?.let {
                        if (it.isDNDMode) {
                            // Example: 23:30 is 84600 seconds, which falls in the first range, so
                            // the notification is silent. 07:00 is 25200, and because the upper
                            // bound is exclusive it is not silenced.
                            val secondsOfDay = DateUtils.secondsOfDay
                            // Do-not-disturb hours: 23:00 to 07:00
                            if ((82800L <= secondsOfDay && secondsOfDay < 86400L) || (0L <= secondsOfDay && secondsOfDay < 25200L)) {
                                builder.setSilent(true)
                            }
                        }
                    }
                    builder.setAutoCancel(true)
                    // The group key includes the current millisecond time, so each post gets its
                    // own group and is not bundled with earlier ones.
                    builder.setGroup("push_" + System.currentTimeMillis())
                    // On Android 12+, the heads-up and collapsed views both use the present layout
                    // and the expanded view uses bandWith. Otherwise the collapsed view is
                    // bandWith on Android 10+ unless needsCompatLayout is true, and bandNormal in
                    // every other case.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && bandPresent != null) {
                        builder.setCustomHeadsUpContentView(bandPresent)
                        builder.setCustomContentView(bandPresent)
                        builder.setCustomBigContentView(bandWith)
                    } else {
                        builder.setCustomContentView(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.needsCompatLayout()) { bandWith } else { bandNormal })
                        builder.setCustomBigContentView(bandWith)
                    }
                    // Title and text both hold the same weather description, or an empty string
                    // when info.weather is null.
                    builder.setContentTitle(info.weather?.getMainDesc(applicationContext) ?: "")
                    builder.setContentText(info.weather?.getMainDesc(applicationContext) ?: "")
                    builder.setContentIntent(
                        PushPendingIntents.mainPendingIntent(
                            applicationContext,
                            config.pushType,
                            "Weather_Future_Local"
                        )
                    )
                    // The full-screen intent is added only when the device check passes and
                    // config.useAc is 1; the final true marks it as high priority.
                    if (DeviceCompat.canUseFullScreenIntent2(applicationContext)
                        && config.useAc == 1) {
                        builder.setFullScreenIntent(
                            PushPendingIntents.weatherPendingIntent(
                                applicationContext,
                                2,
                                false,
                                ""
                            ),
                            true
                        )
                    }
                    // normal and bigNotification end up as the same object. The preference writes
                    // follow the build, so they happen only when building succeeded.
                    normal = builder.build()
                    PrefStore.putInt("intent_key_ac_push_id", -2)
                    PrefStore.putInt("intent_key_push_id", 10005)
                    PrefStore.put("key_daily_paper_config", config)
                    bigNotification = normal
                } catch (e: Throwable) {
                }
            }
            if (bigNotification != null) {
                // Called immediately before notify on every successful post.
                FcmNotifyManager.trimNotifications()
                notificationManagerCompat.notify(10005, bigNotification)
                // One timestamp feeds every record below, so the stored date and times all agree.
                val showTime = System.currentTimeMillis()
                PrefStore.put("key_daily_paper_config", config)
                PrefStore.putString("last_future_weather_push_show_date", DateUtils.formatDateDmy(showTime))
                DateUtils.formatDateTimeColon(showTime)
                PrefStore.putLong("last_normal_push_show_time", showTime)
                // screenStatus 3 also records the bright-screen time and 4 the unlock time; any
                // other value records only the normal push time.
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
                // Ads are preloaded only when preLoadAds is exactly 1.
                if (config.preLoadAds == 1) {
                    AdManager.preloadAds()
                }
                val lightNewsApplication = NewsApplication.INSTANCE
                // The screen is woken only when it is currently off and lightScreen is 1.
                if (DeviceUtils.isScreenOff(lightNewsApplication) && config.lightScreen == 1) {
                    DeviceUtils.lightScreen(lightNewsApplication)
                }
                Analytics.logEvent("Sum_Push_Show")
                // The event name matches the tag passed to mainPendingIntent above, so show and
                // open events share one label.
                CoreBusinessEvent.onShowEvent("Weather_Future_Local", config.pushType)
            }
        }
        // The closure is not a suspend function and runs right away, entirely inside this invoke
        // call.
        callBigViewNotification()
    }
}
