package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.app.Notification
import android.graphics.Bitmap
import android.app.PendingIntent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ads.control.AdManager
import app.news.repository.MMKVNewsRepository
import app.push.hotcomment.AltTaskListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import json.GsonProvider
import app.language.LanguageManager
import app.notice.PushNotifier as PushNotificationBuilder
import app.notice.PushPendingIntents
import preload.PreloadManager
import dbnews.coroutines.NewsRepository
import app.callbacks.ConfigSync
import app.network.api.UserCenter
import app.util.BlockUserHelper
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils
import app.storage.PrefStore
import app.util.ThemeUtils
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.AppConfig2
import kotlinx.coroutines.launch
import notification.NotificationChecker
import push.LocalPushTask
import app.util.Analytics
import app.util.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import app.push.hotcomment.ReportPushResultJob
import app.push.hotcomment.ShowPushCallback
import app.util.AppDispatchers.ioScope as ioScope
import app.push.weather.PushPresentWeather
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.PushNews
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.push.hotcomment.FcmPushWorkCoroutine
import app.push.hotcomment.localPushStrategyListCoroutine
import app.network.api.NewsApiService
import app.util.DeviceUtils as DeviceInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import java.text.SimpleDateFormat
import com.google.gson.Gson
import app.notice.PushNotifier as ImageLoader
import app.notice.PushNotifier as NewsImageLoader
import kotlin.jvm.internal.Ref
import app.news.repository.PushTaskHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.notice.PushNotifier as PushImageLoader
import app.push.hotcomment.WorkTaskListener
import app.push.hotcomment.FetchDefaultNewsJob
import app.push.hotcomment.PushRetainWeatherNewsJob
import app.push.hotcomment.RetainPushPridaNexJob
import app.util.AppDispatchers as CoroutineScopes
import app.widget.AppState

/**
 * Used through the companion's eagerly created instance. Its mutable fields (hasPendingSupplement,
 * pushQueue) are the state that showNotification, showPush, pushNews and showTimedPush share to
 * keep FCM pushes flowing one at a time.
 */
class PushNotifyTask {
    /**
     * The store that historyTodayPush asks for the stored history-today news when the FCM payload
     * lacks a news id, title or content.
     */
    val cache = MMKVNewsRepository()

    /**
     * Source of every push config that checkAllConfigByStatus filters and orders for the local
     * push path.
     */
    private val repository = NewsRepository()

    /**
     * Used for the local news fetch in localPushNews, the daily top news list in dispatchPush and
     * the expired-news cleanup in deleteAgoWeekNews.
     */
    val cacheStore = ConfigSync()

    var hasPendingPush = false

    /**
     * True while one push is between showNotification and the end of its show. showNotification
     * queues new pushes while it is set, and showPush, pushNews, showPushList and
     * processSupplementPush set it back to false.
     */
    var hasPendingSupplement = false

    /**
     * FIFO of FCM pushes that arrived while another was in flight. Entries are taken one at a time
     * by poll() in showPush's refusal paths, in pushNews after a show and in showTimedPush; poll()
     * returns null on an empty queue, so each of those callers stops there.
     */
    @kotlin.jvm.JvmField
    var pushQueue: LinkedBlockingQueue<FcmPush> = LinkedBlockingQueue()

    /**
     * Builds the crime-report notification from the report's two counts and posts it under fixed
     * id 10013, so a newer report replaces the one still shown. It returns
     * FcmNotifyManager.showFailedCode when building throws and 0 once posted. num picks the
     * wording: 2 and 3 use Detail1/Detail2 with the Day1 or Day2 label, while 1 and any other
     * value use Detail3/Detail4 without a day label. pushCrimeMapReport passes 1.
     */
    fun showCrimeReport(
        it: CirmeReportPush, num: Int,
        pushConfig: PushConfig, pushId: String, eventFun: String
    ): Int {
        val mNotificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        val context = NewsApplication.INSTANCE
        // Everything up to build() runs inside this try, so a missing resource or layout error
        // becomes a null notification and the failed code instead of a crash.
        val notification: Notification? = try {
            val cityName = context.getString(R.string.App_Map_PushTitle)
            var rad = 100
            val content: String
            // rad is the whole-percent change of count1 against count2, with integer division.
            // Example: count1 15 and count2 10 give 100*5/10 = 50 with the increase text; count1 6
            // and count2 8 give 100*2/8 = 25 with the decrease text; count1 10 and count2 3 give
            // 233. When count2 is 0 the division is skipped: 0 when count1 is also 0, otherwise
            // 100, both labelled as an increase.
            if (it.count2 > 0) {
                if (it.count1 >= it.count2) {
                    rad = 100 * (it.count1 - it.count2) / it.count2
                    content = context.getString(R.string.App_Map_Report_increase)
                } else {
                    rad = 100 * (it.count2 - it.count1) / it.count2
                    content = context.getString(R.string.App_Map_Report_decrease)
                }
            } else {
                rad = if (it.count1 == 0) 0 else 100
                content = context.getString(R.string.App_Map_Report_increase)
            }
            // The district line falls back to adminName when the report's cityName is empty, and
            // the same value fills tv_city in all three views.
            var district = it.cityName
            if (district.isEmpty()) {
                district = it.adminName
            }

            var textNearStr1: String = ""
            var textNearStr2: String = ""

            when (num) {
                1 -> {
                    textNearStr1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        district,
                        " ${it.count1} "
                    )
                    textNearStr2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${it.count2} ",
                        content,
                        "$rad%"
                    )
                }
                2 -> {
                    textNearStr1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day1),
                        district,
                        " ${it.count1} "
                    )
                    textNearStr2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day1),
                        " ${it.count2} ",
                        content,
                        "$rad%"
                    )
                }
                3 -> {
                    textNearStr1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day2),
                        district,
                        " ${it.count1} "
                    )
                    textNearStr2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day2),
                        " ${it.count2} ",
                        content,
                        "$rad%"
                    )
                }
                else -> {
                    textNearStr1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        district,
                        " ${it.count1} "
                    )
                    textNearStr2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${it.count2} ",
                        content,
                        "$rad%"
                    )
                }
            }

            // The padded count strings and the percent text passed here are the same values that
            // were formatted into the two detail lines above, so a change to the padding has to be
            // made in both places.
            val sp1 = CountFormatter.applyBoldSpans(
                textNearStr1,
                " ${it.count1} "
            )
            val sp2 = CountFormatter.applyBoldSpans(
                textNearStr2,
                " ${it.count2} ",
                "$rad%"
            )

            // The collapsed view gets the full layout with total and both detail lines only on API
            // 29+ devices that are not low-end. Elsewhere it gets the _64 layout, and only title
            // and city are set on it.
            val contentView = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isLowEnd()) R.layout.layout_crime_report_notification else R.layout.layout_crime_report_notification_64
            ).apply {
                setTextViewText(R.id.tv_title, cityName)
                setTextViewText(R.id.tv_city, district)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isLowEnd()) {
                    setTextViewText(
                        R.id.tv_total,
                        "${context.getString(R.string.App_Map_Report_Sum)}: ${it.count1}"
                    )

                    setTextViewText(R.id.tv_detail1, sp1)
                    setTextViewText(R.id.tv_detail2, sp2)
                }
            }

            // The expanded view uses the full layout on every device, with title, city, total and
            // both detail lines.
            val bigView = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_crime_report_notification
            ).apply {
                setTextViewText(R.id.tv_title, cityName)
                setTextViewText(R.id.tv_city, district)
                setTextViewText(
                    R.id.tv_total,
                    "${context.getString(R.string.App_Map_Report_Sum)}: ${it.count1}"
                )

                setTextViewText(R.id.tv_detail1, sp1)
                setTextViewText(R.id.tv_detail2, sp2)
            }

            val languageCode = LanguageManager.languageCode
            // The compact view exists only on API 31+. Language codes jp, kr, in and hi get the
            // _48_1 variant and the rest get _48. Only title and city are set, and an exception
            // while setting them is printed and ignored, so the view is still used.
            val smallView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RemoteViews(
                NewsApplication.INSTANCE.packageName,
                if (languageCode == "jp" || languageCode == "kr" || languageCode == "in" || languageCode == "hi")
                    R.layout.layout_crime_report_notification_48_1
                else
                    R.layout.layout_crime_report_notification_48
            ) else null

            smallView?.apply {
                try {
                    setTextViewText(R.id.tv_title, cityName)
                    setTextViewText(R.id.tv_city, district)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // In dark theme only tv_title is recolored, on contentView and bigView.
            // smallView keeps its layout colors.
            if (ThemeUtils.isDarkTheme()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isLowEnd()) {
                    contentView.setTextColor(
                        R.id.tv_title,
                        ThemeUtils.getThemeColors(context).textColor
                    )
                } else {
                    contentView.setTextColor(
                        R.id.tv_title,
                        ThemeUtils.getThemeColors(context).textColor
                    )
                }

                bigView.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.getThemeColors(context).textColor
                )
            }

            // The channel comes from ChannelIdHelper when isMaxChannel holds. Otherwise needSound
            // and needVibrate pick one of four channels: 1/1 sound_vibration, 1/0 sound_only, 0/1
            // vibration_only, 0/0 mute, and any other values keep sound_vibration. A logged-in
            // user with isMute overrides the choice with notification_mute.
            val channelId: String = if (PushNotificationBuilder.isMaxChannel(pushConfig)) {
                ChannelIdHelper.getChannelId(pushConfig)
            } else {
                var currentChannelId = "notification_sound_vibration"

                if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                    currentChannelId = "notification_sound_only"
                }

                if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                    currentChannelId = "notification_vibration_only"
                }

                if (pushConfig.needSound == 0 && pushConfig.needVibrate == 0) {
                    currentChannelId = "notification_mute"
                }

                val user = UserCenter.getUser()
                if (user != null && user.isMute) "notification_mute" else currentChannelId
            }
            val notificationBuilder =
                NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)

            //设置状态栏小图标
            notificationBuilder.setSmallIcon(R.drawable.ic_notice)
            notificationBuilder.setColor(context.getColor(R.color.c5))
            val user = UserCenter.getUser()
            // do-not-disturb window: 23:00 to 07:00
            val mute = user != null && user.isDNDMode &&
                    DateUtils.secondsOfDay.let { seconds ->
                        seconds in 23 * 60 * 60L until 24 * 60 * 60L || seconds in 0L until 7 * 60 * 60L
                    }
            // Example: with DND on, 06:59:59 is second 25199 and the post is silent; 07:00:00 is
            // second 25200 and it is not; 23:00:00 is 82800 and it is silent again.
            if (mute) {
                notificationBuilder.setSilent(true)
            }

            notificationBuilder.setAutoCancel(true)
            // The group key carries the current milliseconds, so each crime report gets its own
            // group instead of being bundled with earlier notifications.
            notificationBuilder.setGroup("push_${System.currentTimeMillis()}")
            notificationBuilder.setSubText(cityName)
            notificationBuilder.setContentText(cityName)

            // On API 31+ the collapsed and heads-up views use the compact layout. The expanded
            // view is always bigView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallView != null) {
                notificationBuilder.setCustomHeadsUpContentView(smallView)
                notificationBuilder.setCustomContentView(smallView)
                notificationBuilder.setCustomBigContentView(bigView)
            } else {
                notificationBuilder.setCustomHeadsUpContentView(contentView)
                notificationBuilder.setCustomContentView(contentView)
                notificationBuilder.setCustomBigContentView(bigView)
            }

            // The third argument is the same notice type string, "22", that showPushList and its
            // dispatch use for crime-map pushes.
            val intent = MainActivity.createIntent(eventFun, pushId, "22")

            // API 31+ needs an explicit mutability flag on a PendingIntent, so FLAG_IMMUTABLE is
            // added there. If creation still throws, the content intent is null and the
            // notification is posted without a tap action.
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = flag or PendingIntent.FLAG_IMMUTABLE
            }

            val pendingIntent = try {
                PendingIntent.getActivity(
                    context, 30031, intent, flag
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }

            notificationBuilder.setContentIntent(pendingIntent)

            // A full-screen intent is attached only when the device check passes and the config's
            // useAc is 1; otherwise the push is a normal heads-up or tray notification.
            if (DeviceCompat.canUseFullScreenIntent2(context)) {
                pushConfig.useAc
                if (pushConfig.useAc == 1) {
                    notificationBuilder.setFullScreenIntent(
                        PushPendingIntents.createCrimeReportIntent(
                            context,
                            true
                        ), true
                    )
                }
            }

            notificationBuilder.build()
        } catch (throwable: Throwable) {
            throwable.toString()
            null
        }

        // Nothing has been posted or stored yet, so a failed build leaves the last shown crime
        // report and the stored config as they were.
        if (notification == null) {
            return FcmNotifyManager.showFailedCode
        }

        // trimNotifications runs before each post. The fixed id means the notification manager
        // replaces any crime report still on screen.
        FcmNotifyManager.trimNotifications()
        mNotificationManager.notify(10013, notification)

        // After posting, the config JSON is stored under key_daily_paper_config, ads are preloaded
        // when preLoadAds is 1, and a locked screen is woken when lightScreen is 1. Every failure
        // here is swallowed, so the method returns 0 once the notification is up.
        try {
            try {
                MMKV.defaultMMKV()
                val config: String = GsonProvider.getGson().toJson(pushConfig)
                try {
                    MMKV.defaultMMKV().encode(
                        "key_daily_paper_config",
                        config
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }

            if (pushConfig.preLoadAds == 1) {
                AdManager.loadMainAds()
            }

            if (DeviceUtils.isScreenLocked(NewsApplication.INSTANCE) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeUpScreen(NewsApplication.INSTANCE)
            }
        } catch (throwable: Throwable) {
            throwable.toString()
        }

        return 0
    }

    /**
     * Shows the morning or hot-news notification built by PushNotificationBuilder under fixed id
     * 10007. It returns FcmNotifyManager.showFailedCode when the builder returns null and 0 after
     * posting. morning picks which show-time and show-date keys are written: last_morning_paper_*
     * when true, last_hot_news_push_* when false.
     */
    fun showHotNewsPush(
        newsList: List<News>,
        pushConfig: PushConfig,
        morning: Boolean,
        pushId: String,
        eventFun: String
    ): Int {
        Thread.currentThread().name

        val context = NewsApplication.INSTANCE
        val mNotificationManager = NotificationManagerCompat.from(context)

        // The old notification is cancelled before the new one is built, so a failed build leaves
        // no hot-news notification on screen.
        mNotificationManager.cancel(10007)

        val notification = PushNotificationBuilder.buildHotNewsNotification(
            context, newsList, pushConfig,
            morning, pushId, eventFun
        )

        if (notification == null) {
            return FcmNotifyManager.showFailedCode
        }

        FcmNotifyManager.trimNotifications()
        mNotificationManager.notify(10007, notification)

        try {
            PrefStore.putObject(
                "key_daily_paper_config",
                pushConfig
            )
            if (morning) {
                PrefStore.putLong(
                    "last_morning_paper_push_show_time",
                    System.currentTimeMillis()
                )
                PrefStore.putString(
                    "last_morning_paper_show_date",
                    DateUtils.formatDateDmy(System.currentTimeMillis())
                )
            } else {
                PrefStore.putLong(
                    "last_hot_news_push_show_time",
                    System.currentTimeMillis()
                )
                PrefStore.putString(
                    "last_hot_news_push_show_date",
                    DateUtils.formatDateDmy(System.currentTimeMillis())
                )
            }

            if (pushConfig.preLoadAds == 1) {
                AdManager.loadMainAds()
            }

            if (DeviceUtils.isScreenLocked(context) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeUpScreen(context)
            }
        } catch (throwable: Throwable) {
            throwable.toString()
        }

        return 0
    }

    /**
     * Stores the user type globally and, when the new type makes isUserTypeOne true, starts a
     * preload whose listener is an AltTaskListener bound to this instance.
     */
    fun setUserType(i: Int) {
        NewsApplication.userType = i
        if (NewsApplication.isUserTypeOne) {
            PreloadManager.preload(
                NewsApplication.INSTANCE
                    .applicationContext,
                AltTaskListener(this)
            )
        }
    }

    /**
     * Switches the push mode (1 local pushes, 2 FCM pushes): an FCM message or a registered token
     * puts the install on FCM, a long FCM silence (ScreenOnReceiver) back on local pushes.
     */
    fun updatePushState(type: Int) {
        // setUserType, and with it the preload, runs only when the type actually changes;
        // repeating the current type does nothing.
        if (NewsApplication.userType != type) setUserType(type)
    }

    fun resetPushState(type: Int) = updatePushState(type)

    fun checkPushModel(type: Int) = updatePushState(type)

    /**
     * Keeps configs whose time window contains the current second of the day, except that a config
     * with firstDayShow 0 is dropped while permissionGuideDays is below 2. Types 3, 9, 15, 16 and
     * 17 keep one config each, and when two valid configs share one of these types the later one
     * in the list replaces the earlier. All other valid configs keep their list order behind them.
     * A null list gives an empty result.
     */
    suspend fun checkAllConfigByStatus(status: Int): List<PushConfig> {
        var config = repository.getAllPushConfigs()
        config?.size

        var type3Config: PushConfig? = null
        var type9Config: PushConfig? = null
        var type15Config: PushConfig? = null
        var type16Config: PushConfig? = null
        var type17Config: PushConfig? = null

        val configs: MutableList<PushConfig> =
            ArrayList()

        if (config != null) {
            for (c in config) {
                // firstDayShow 0 holds a config back for the first two permission-guide days; once
                // permissionGuideDays reaches 2, only the time window decides.
                val timeValid = if (c.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
                    false
                } else {
                    isInTimeRange(c.startTime, c.endTime)
                }

                val valid = timeValid
                c.pushType
                if (valid) {
                    when (c.pushType) {
                        "3" -> {
                            type3Config = c
                        }
                        "9" -> {
                            type9Config = c
                        }
                        "15" -> {
                            type15Config = c
                        }
                        "16" -> {
                            type16Config = c
                        }
                        "17" -> {
                            type17Config = c
                        }
                        else -> {
                            configs.add(c)
                        }
                    }
                }
            }
        }

        // each insert goes to the head, so the final order is 15, 17, 16, 9, 3, then the rest
        type3Config?.let { configs.add(0, it) }
        type9Config?.let { configs.add(0, it) }
        type16Config?.let { configs.add(0, it) }
        type17Config?.let { configs.add(0, it) }
        type15Config?.let { configs.add(0, it) }

        configs.size
        return configs
    }

    /**
     * Returns false for a push whose media the user blocked and removes that push from the FCM
     * store by its push id, so it is not offered again.
     */
    fun canShowPush(fcmPush: FcmPush): Boolean {
        val isBlock = BlockUserHelper.isMediaBlocked(fcmPush.mediaId)
        if (isBlock) {
            FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
        }
        return !isBlock
    }

    fun isNoticeEnabled(switchState: Int): Boolean {
        // States 0, 3, 4 and 5 always allow the notice. State 1 allows it only while the screen is locked
        // and state 2 only while it is not. Any other value returns false.
        return switchState == 0
                || switchState == 3
                || switchState == 4
                || switchState == 1 && DeviceInfo.isScreenLocked(
            NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        )
                || switchState == 2 && !DeviceInfo.isScreenLocked(
            NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        )
                || switchState == 5
    }

    /**
     * Adds count to a per-day counter of shown FCM pushes; zero or a negative count changes
     * nothing. When the stored date is not today the counter restarts. Example: the date is
     * yesterday and the count 4; adding 2 stores today's date and 2. sendFcmPushIfAllowed reads
     * the same key names to compare the count with the hour.
     */
    fun updateFcmShowCount(count: Int) {
        if (count <= 0) {
            return
        }
        val showDate = DateUtils.formatDateDmy(System.currentTimeMillis())
        val date = PrefStore.getString("fcm_push_show_count_date")
        var originCount = PrefStore.getInt("fcm_push_show_count")
        if (showDate != date) {
            originCount = 0
            PrefStore.putString("fcm_push_show_count_date", showDate)
        }
        PrefStore.putInt("fcm_push_show_count", originCount + count)
    }


    var isFetching = false
    /**
     * The repository that the companion's fetchPushConfig and updatePushStrategy read and replace
     * push configs through, separate from the one checkAllConfigByStatus uses.
     */
    val config = NewsRepository()
    var notifier = LocalPushTask()

    /**
     * Maps a push to the analytics type name used in Sum_FcmPush_ShowFail and, in pushNews, to
     * pick the click request code. noticeType is checked first and wins. Example: group 1 with
     * noticeType "10" gives News_Media, group 1 with noticeType "5" gives News_headline, group 7
     * with noticeType "5" gives News_normal. Callers convert group with toInt(), so group must be
     * a numeric string.
     */
    fun buildNoticeKey(pushType: Int, noticeType: String): String {
    	val upVar = if (noticeType == "9") {
            "News_EditNews"
        } else if (noticeType == "10") {
            "News_Media"
        } else if (noticeType == "12") {
            "Video"
        } else if (noticeType == "15") {
            "News_CountryMedia"
        } else if (noticeType == "16" || noticeType == "17") {
            "News_LocalMedia"
        } else if (pushType == 1) {
            "News_headline"
        } else if (pushType == 2) {
            "News_local"
        } else if (pushType == 3 || pushType == 9) {
            "News_coustom"
        } else if (pushType == 4) {
            "News_mostdiscussed"
        } else if (pushType == 8) {
            "News_Elections"
        } else {
            "News_normal"
        }
        return upVar
    }

    fun cancelPush(fcmPush: FcmPush) {
    }

    /**
     * The local-push variant of buildNoticeKey with the same priority: a known noticeType wins
     * over pushType. Example: pushType 2 with noticeType "12" gives Video_Local; pushType 2 with
     * noticeType "5" gives News_local_Local; pushType 3 and 9 both give News_coustom_Local.
     */
    fun getLocalEventName(pushType: Int, noticeType: String): String {
    	val upVar = when (pushType) {
            1 -> "News_headline_Local"
            2 -> "News_local_Local"
            3 -> "News_coustom_Local"
            4 -> "News_mostdiscussed_Local"
            8 -> "News_Elections_Local"
            9 -> "News_coustom_Local"
            else -> "News_normal_Local"
        }
        return when (noticeType) {
            "16", "17" -> "News_LocalMedia_Local"
            "15" -> "News_CountryMedia_Local"
            "9" -> "News_EditNews_Local"
            "10" -> "News_Media_Local"
            "12" -> "Video_Local"
            else -> upVar
        }
    }

    /** Prepares the day's listen-news item (cover loaded, day recorded) on the IO scope. */
    fun checkDailyListenerNewsWithTTS() {
        // Returns at once; the check runs on the IO scope, and its result is not reported back to
        // the caller.
        AppDispatchers.ioScope.launch { CheckDailyListenerNewsCoroutine(this@PushNotifyTask).invokeSuspend() }
    }

    /** The retained hot top news, shown through [loadNewsCover]. */
    suspend fun fetchDefaultNews() = FetchDefaultNewsJob(this).run()

    /** The retained weather recommendations, shown through [loadNewsCover]. */
    suspend fun refreshPushNews() = PushRetainWeatherNewsJob(this).run()

    /** News related to the pending push, shown through [loadNewsCover]. */
    suspend fun refreshPushNewsById(newsId: Long?) = RetainPushPridaNexJob(this, newsId).run()

    fun loadNewsCover(news: News) {
        // Loads the cover at notification picture size (344 x 180)
        NewsImageLoader.loadNewsBitmap(news, 344f, 180f, RetainNewsNotificationCallback(news))
    }

    /**
     * The single entry to showPush for FCM pushes. While a push is in flight the new one is
     * queued; otherwise the flag is set first and the push is shown at once. pushType is passed on
     * as showType, which decides which last-show key gates the interval.
     */
    fun showNotification(notificationEvent: FcmPush, pushType: Int) {
        if (hasPendingSupplement) {
            pushQueue.offer(notificationEvent)
        } else {
            hasPendingSupplement = true
            showPush(notificationEvent, pushType)
        }
    }

    /**
     * Runs the checks for an arriving FCM push and logs a failure code at the first one that
     * fails: notifications off (pushType7), older than getPushExpireMillis (pushType12), missing
     * news id or config (pushType10), first-day rule (pushType3), outside the window (pushType12),
     * foreground with receptionDisplay 0 (pushType5), landscape with langscapeDisplay 0
     * (pushType6). When NotificationChecker reports a block or the config does not parse, it
     * returns without logging.
     */
    fun checkAndShowPush(fcmPush: FcmPush, eventFun: String) {
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(
        	Context.NOTIFICATION_SERVICE,
        ) as NotificationManager).areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString(),
            )
        } else if (!NotificationChecker.isNotificationBlocked(NewsApplication.INSTANCE)) {
            if (System.currentTimeMillis() - fcmPush.timestamp > NewsApplication.getPushExpireMillis()) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    eventFun,
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType12.toString(),
                )
            } else if (fcmPush.newsId.isNullOrEmpty() || fcmPush.config.isEmpty()) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    eventFun,
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType10.toString(),
                )
                fcmPush.newsId
                fcmPush.title
                fcmPush.content
                fcmPush.config
            } else {
                val pushConfigBean = fcmPush.getPushConfigFromJson()
                if (pushConfigBean != null) {
                    fcmPush.screenStatus = pushConfigBean.screenStatus
                    fcmPush.showExpire = pushConfigBean.showExpire
                    
                    if (pushConfigBean.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
                        Analytics.logEventWithArgs(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            eventFun,
                            "PushID",
                            fcmPush.pushId,
                            "Code",
                            FcmNotifyManager.pushType3.toString(),
                        )
                    } else if (isInTimeRange(pushConfigBean.startTime, pushConfigBean.endTime)) {
                        // The push is stored before the screen-status check, so a push with status
                        // 3, 4 or 5 stays in the FCM store even though this path stops here
                        // without logging.
                        FcmNotifyManager.saveFcmPush(fcmPush)
                        if (isScreenStatusBlocked(fcmPush.screenStatus)) {
                            fcmPush.newsId
                            fcmPush.screenStatus
                            fcmPush.showExpire
                            return
                        }
                        val pushConfigBeanInfo = fcmPush.getPushConfigFromJson()
                        if (pushConfigBeanInfo != null &&
                            pushConfigBeanInfo.receptionDisplay == 0 &&
                            AppConfig2.FOREGROUND
                        ) {
                            Analytics.logEventWithArgs(
                                "Sum_FcmPush_ShowFail",
                                "Type",
                                eventFun,
                                "PushID",
                                fcmPush.pushId,
                                "Code",
                                FcmNotifyManager.pushType5.toString(),
                            )
                        } else {
                            val pushConfig = fcmPush.getPushConfigFromJson()
                            if (pushConfig != null &&
                                pushConfig.langscapeDisplay == 0 &&
                                !NewsApplication.isPortrait
                            ) {
                                Analytics.logEventWithArgs(
                                    "Sum_FcmPush_ShowFail",
                                    "Type",
                                    eventFun,
                                    "PushID",
                                    fcmPush.pushId,
                                    "Code",
                                    FcmNotifyManager.pushType6.toString(),
                                )
                            } else {
                                // The push's screenStatus becomes showType, so statuses 0, 1 and 2
                                // reach showPush and are gated by key_fcm_push_last_show_time.
                                showNotification(fcmPush, fcmPush.screenStatus)
                            }
                        }
                    } else {
                        Analytics.logEventWithArgs(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            eventFun,
                            "PushID",
                            fcmPush.pushId,
                            "Code",
                            FcmNotifyManager.pushType12.toString(),
                        )
                        fcmPush.newsId
                    }
                }
            }
        }
    }

    /**
     * Statuses 3, 4 and 5 stop the immediate FCM paths after the push is saved. isNoticeEnabled
     * accepts the same three values unconditionally, so these pushes pass that check when they are
     * shown later through showPushList or showPush.
     */
    fun isScreenStatusBlocked(screenState: Int): Boolean =
        screenState == 3 ||
            screenState == 4 ||
            screenState == 5

    /**
     * Half-open window [startSecond, endSecond) checked against DateUtils.secondsOfDay. With
     * 28800 and 72000 the value 72000 itself is outside. A window with start >= end, such as 79200
     * to 3600, never matches.
     */
    fun isInTimeRange(startSecond: Long, endSecond: Long): Boolean {
    	// Compared against DateUtils.secondsOfDay, the elapsed seconds of the current day.
    	val updateVar = DateUtils.secondsOfDay
        return updateVar >= startSecond && updateVar < endSecond
    }

    /**
     * The night-paper listen-news FCM path with the same checks as checkAndShowPush, logged under
     * the given pushType. It clears stored pushes of this notice type before saving this one, and
     * with useAc 0 it also enforces showExpire minutes since key_fcm_push_last_show_time before
     * handing the push to pushFcmEveningNews.
     */
    suspend fun fcmPushNightPaperListenNews(
        notice: FcmPush,
        pushType: String,
    ) {
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(
        	Context.NOTIFICATION_SERVICE,
        ) as NotificationManager).areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                notice.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString(),
            )
        } else {
            val pushConfigBeanInfo = notice.getPushConfigFromJson()
            if (pushConfigBeanInfo == null) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    pushType,
                    "PushID",
                    notice.pushId,
                    "Code",
                    FcmNotifyManager.pushType10.toString(),
                )
            } else {
                notice.screenStatus = pushConfigBeanInfo.screenStatus
                notice.showExpire = pushConfigBeanInfo.showExpire

                if (pushConfigBeanInfo.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        pushType,
                        "PushID",
                        notice.pushId,
                        "Code",
                        FcmNotifyManager.pushType3.toString(),
                    )
                } else if (!isInTimeRange(pushConfigBeanInfo.startTime, pushConfigBeanInfo.endTime)) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        pushType,
                        "PushID",
                        notice.pushId,
                        "Code",
                        FcmNotifyManager.pushType12.toString(),
                    )
                    notice.newsId
                } else {
                    // The clear runs before the save so the push being saved is not removed by it.
                    FcmNotifyManager.delFcmPushNewsByNoticeType(notice.noticeType)
                    FcmNotifyManager.saveFcmPush(notice)

                    if (isScreenStatusBlocked(notice.screenStatus)) {
                        notice.screenStatus
                    } else {
                        if (pushConfigBeanInfo.useAc == 0) {
                            var lastShowTime = 0L
                            try {
                                lastShowTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val currentTime = System.currentTimeMillis()
                            // showExpire is in minutes. Example: showExpire 30 gives 1,800,000 ms;
                            // if the last FCM show was 20 minutes (1,200,000 ms) ago, the method
                            // returns without logging, and the push stays saved.
                            if (currentTime - lastShowTime < notice.showExpire * 60 * 1000) {
                                notice.screenStatus
                                notice.showExpire
                                return
                            }
                        }
                        val pushConfigInfo = notice.getPushConfigFromJson()
                        if (pushConfigInfo != null &&
                            pushConfigInfo.receptionDisplay == 0 &&
                            AppConfig2.FOREGROUND
                        ) {
                            Analytics.logEventWithArgs(
                                "Sum_FcmPush_ShowFail",
                                "Type",
                                pushType,
                                "PushID",
                                notice.pushId,
                                "Code",
                                FcmNotifyManager.pushType5.toString(),
                            )
                        } else {
                            val pushInfo = notice.getPushConfigFromJson()
                            if (pushInfo != null &&
                                pushInfo.langscapeDisplay == 0 &&
                                !NewsApplication.isPortrait
                            ) {
                                Analytics.logEventWithArgs(
                                    "Sum_FcmPush_ShowFail",
                                    "Type",
                                    pushType,
                                    "PushID",
                                    notice.pushId,
                                    "Code",
                                    FcmNotifyManager.pushType6.toString(),
                                )
                            } else {
                                pushFcmEveningNews(notice, pushType)
                            }
                        }
                    }
                }
            }
        }
    }



    // Coroutine body launched when the push model is switched
    private val switchPushModelBlock: suspend CoroutineScope.() -> Unit = {
        updatePushStrategy()
    }

    /**
     * Delegates to the companion's once-a-day strategy refresh with this instance.
     */
    internal suspend fun updatePushStrategy() {
        updatePushStrategy(this)
    }

    /** Runs the push-model switch block once the user type has switched the push model. */
    suspend fun resetPushSwitchModel() = kotlinx.coroutines.coroutineScope(switchPushModelBlock)


    var isShowing = false

    private var isRunning = false

    var isLoading = false
    var adLoader = PushPresentWeather()


/**
 * 推送调度与通知展示（PushNotifier）
 * 1) 通知已关闭或被拦截时不展示
 * 2) 展示间隔未到时不展示
 * 3) 校验失败时上报埋点
 * 4) 按通知类型分发至各推送任务
 */



    /**
     * 待处理的推送队列
     */

    /**
     * 展示推送列表：进行各种规则校验与埋点
     */
    internal suspend fun showPushList(list: List<FcmPush>, type: Int) {
        // Walks the stored FCM pushes in list order. A refusal that is specific to the item (wrong
        // date, outside window) deletes or skips it and continues; a refusal that applies to the
        // moment (interval not passed, foreground, landscape, expired) returns and leaves the rest
        // of the list for a later call.
        val newsApp = NewsApplication.INSTANCE
        val systemNotifyEnabled =
            (newsApp.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager).areNotificationsEnabled()

        // Both early returns log nothing and leave the flag and the stored list untouched.
        if (!systemNotifyEnabled) return

        if (NotificationChecker.isPushBlocked(newsApp)) {
            return
        }

        val currentDate = DateUtils.formatDateDmy(System.currentTimeMillis())
        // The flag is cleared here so a push dispatched from this loop through showNotification is
        // not queued behind one that is no longer in flight.
        hasPendingSupplement = false

        for (item in list) {
            val pushType = item.noticeType

            val noticeKey = buildNoticeKey(item.group.toInt(), pushType)
            // showExpire minutes in milliseconds, compared with the time since the last show of
            // the same screen kind. Example: showExpire 60 gives 3,600,000 ms.
            val advancedNoticeCheck = item.showExpire * 60 * 1000

            val startTime = System.currentTimeMillis()

            // 类型 5/6/7 且 useAc 为 1 时跳过展示间隔检查
            val advancedPushFlag = pushType == "5" ||
                    pushType == "6" || pushType == "7"
            val pushConfig = item.getPushConfigFromJson()
            // advancedPush true means the interval check below applies. For types 5, 6 and 7 with
            // a null config it stays true, so the interval still applies.
            var advancedPush = true
            if (advancedPushFlag) {
                pushConfig?.let {
                    if (it.useAc == 1) {
                        advancedPush = false
                    }
                }
            }

            // 推送展示间隔检查
            var lastSendTimeInMmkv: Long = 0

            // The last-show key is picked by screenStatus (4 unlock, 3 bright, otherwise the FCM
            // key), and a read error leaves 0, which lets the check pass. Example: showExpire 60
            // and a last unlock show 30 minutes ago give 1,800,000 < 3,600,000, so the loop ends
            // here.
            if (advancedPush) {
                // 解锁屏幕推送
                if (item.screenStatus == 4) {
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        return
                    }
                } else if (item.screenStatus == 3) {
                    // 亮屏推送
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        return
                    }
                } else {
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        return
                    }
                }
            }

            // Types outside isImmediateType must carry today's date: a mismatch logs pushType13,
            // deletes the push by id and moves on to the next item.
            if (!isImmediateType(item)) {
                val pushDate = DateUtils.formatDateDash(item.timestamp)
                if (currentDate != pushDate) {
                    // 非当天的推送：上报展示失败并删除
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType13.toString()
                        )
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    continue
                }
                if (pushConfig?.receptionDisplay == 0 && AppConfig2.FOREGROUND) {
                    // receptionDisplay 为 0 且应用在前台时，不展示推送
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType5.toString()
                        )
                    )
                    return
                }
                if (pushConfig?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType6.toString()
                        )
                    )
                    return
                }
                // 按通知类型分发
                when (pushType) {
                    "5" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmMorningPaper(item, "MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }

                    }

                    "6" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmEveningNews(item, "Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "7" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                historyTodayPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "18" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmMorningPaper(item, "ListenNews_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "19" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmEveningNews(item, "ListenNews_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "22" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushCrimeMapReport(item, "CrimeMap")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "30" -> {
                        // 今日天气推送
                        if (pushConfig != null) {
                            if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                PushPresentWeather.instance.startTodayWeatherFcmPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "31" -> {
                        // 未来天气预报推送，时间段由天气推送自行判断
                        if (pushConfig != null) {
                            val weatherPush = PushPresentWeather.instance
                            if (weatherPush.isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                weatherPush.futureWeatherPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }
                }
            } else {
                // 根据推送数据有效天数与推送日期判断是否展示

                val appDate = DateUtils.formatDateDash(item.timestamp)
                // The immediate types are held to today's date only when getPushDataEffectiveDays
                // returns 1; any other value lets older dates through to the checks below.
                val appDays = NewsApplication.getPushDataEffectiveDays()
                if (appDays == 1 && currentDate != appDate) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType13.toString()
                        )
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    continue
                }
                if (pushConfig?.receptionDisplay == 0 && AppConfig2.FOREGROUND) {
                    // receptionDisplay 为 0 且应用在前台时，不展示推送
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType5.toString()
                        )
                    )
                    return
                }
                if (pushConfig?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType6.toString()
                        )
                    )
                    return
                }
                // 推送已过期则不展示
                val advanced24hPushCheck = NewsApplication.getPushExpireMillis()
                // Age is measured from the push's own timestamp. Example: with an expiry of 24
                // hours, a push received 25 hours ago ends the loop with pushType12.
                if (System.currentTimeMillis() - item.timestamp > advanced24hPushCheck) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", *arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType12.toString()
                        )
                    )
                    return
                }
                pushConfig?.let {
                    if (isInTimeRange(it.startTime, it.endTime)) {
                        // type, the caller's argument, becomes showType for every item here, not
                        // the item's own screenStatus.
                        showNotification(item, type)
                    } else {
                        FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    }
                }
            }
        }
    }




    /**
     * Converts the news items of [push] into [News] and stores them as the morning/night news.
     */
    fun parseMorningNightNews(push: FcmPush): List<News> {
        // Copies the payload's news list into News objects carrying the push id, notice type, jump
        // page, data id and day time. newsId is converted with toLong(), so each entry's id must
        // be numeric.
        val newsList = ArrayList<News>()
        val newsIds = ArrayList<Long>()
        val pushNewsList = push.getNewsListFromJson()
        if (pushNewsList != null) {
            for (item: PushNews in pushNewsList) {
                val news = News()
                news.newsId = item.newsId.toLong()
                news.pushNewsType = item.newsType
                news.pushId = push.pushId
                news.noticeType = push.noticeType
                news.pushGroup = item.group
                news.resId = item.resId
                news.title = item.title
                news.imgUrl = item.imgUrl
                // The thumbnail reuses the full image URL; the payload has only one.
                news.thumbnailUrl = item.imgUrl
                news.jumpPape = push.jumpPape
                news.dataId = push.dataId
                news.dayTime = push.dayTime
                newsList.add(news)
                newsIds.add(item.newsId.toLong())
            }
        }
        // These writes run even when the list did not parse, storing the raw newsList string with
        // an empty id list and marking the news as coming from FCM.
        PrefStore.putString("morning_night_news_json", push.newsList)
        PrefStore.put("morning_night_news", newsIds)
        PrefStore.putBoolean("morning_night_news_from_fcm", true)
        return newsList
    }

    lateinit var weatherPush: PushPresentWeather




    /**
     * Shows the history-today push. When the push carries news id, title and content, a News is
     * built from them, stored as JSON with history_today_news_from_fcm set and the local id reset
     * to 0; otherwise the stored news is asked for by push id and notice type. With a news and a
     * parsed config, the image is loaded at width 344 and HistoryTodayLambda gets the push, news
     * and config.
     */
    suspend fun historyTodayPush(fcmPush: FcmPush) {
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                "Type", "HistoryTodayNews",
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.pushType7.toString())
            return
        }

        var newsEntity: News? = null
        if(fcmPush.newsId.isNotEmpty() && fcmPush.title.isNotEmpty() && fcmPush.content.isNotEmpty()) {
            newsEntity = News()
            newsEntity.newsId = fcmPush.newsId.toLong()
            newsEntity.pushNewsType = fcmPush.newsType
            newsEntity.pushId = fcmPush.pushId
            newsEntity.noticeType = fcmPush.noticeType
            // noticeType, group and resId are converted with toInt() and newsId with toLong(), so
            // all four must be numeric strings.
            newsEntity.pushType = fcmPush.noticeType.toInt()
            newsEntity.pushGroup = fcmPush.group.toInt()
            newsEntity.resId = fcmPush.resId.toInt()
            newsEntity.title = fcmPush.title
            newsEntity.content = fcmPush.content
            newsEntity.imgUrl = fcmPush.imgUrl
            newsEntity.thumbnailUrl = fcmPush.imgUrl
            newsEntity.jumpPape = fcmPush.jumpPape
            newsEntity.dayTime = fcmPush.dayTime
            newsEntity.commentCount = fcmPush.commentCount

            var historyNewsJson = ""
            // A Gson failure leaves the empty string, which is still written under
            // history_today_news_json below.
            try {
                historyNewsJson = Gson().toJson(newsEntity)
            } catch (e: Throwable) {
            }

            try {
                MMKV.defaultMMKV().encode("history_today_news_json", historyNewsJson)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("history_today_news_from_fcm", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", 0L)
            } catch (e: Exception) {
                e.toString()
            }

        } else {
            newsEntity = cache.getHistoryTodayNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
        }

        if (newsEntity != null) {
            val pushConfig = fcmPush.getPushConfigFromJson()
            if (pushConfig != null) {
                ImageLoader.loadBitmapFixed(
                    fcmPush.imgUrl,
                    344f, HistoryTodayLambda(this, fcmPush, newsEntity, pushConfig))

            }
        }

    }

    /** 判断是否为定时即时推送类型 */
    fun isImmediateType(fcmPush: FcmPush): Boolean {
        // These notice types take the immediate branches in showPushList and
        // processSupplementPush, where the effective-days setting and showNotification apply; all
        // other types are dispatched by notice type to their own renderers.
        return fcmPush.noticeType == "15" ||
                fcmPush.noticeType == "16" ||
                fcmPush.noticeType == "17" ||
                fcmPush.noticeType == "3" ||
                fcmPush.noticeType == "9" ||
                fcmPush.noticeType == "10" ||
                fcmPush.noticeType == "12"
    }

    /** 本地推送新闻 */
    suspend fun localPushNews(pushType: Int) {
        // Returns without fetching when notifications are off or no config is currently valid.
        // Otherwise the configs, in checkAllConfigByStatus's order, go to cacheStore with a
        // NewsPushCallback bound to this instance and pushType.
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) return

        val configs = checkAllConfigByStatus(pushType)
        if (configs.isNullOrEmpty()) return
        val limit = configs.size

        val callback = NewsPushCallback(pushType, this)
        cacheStore.getLocalPushNews(pushType, configs, callback)
    }

    /**
     * 处理补充推送
     * 每次只处理一条数据
     */
    suspend fun processSupplementPush(push: FcmPush?) {
        // Offers one FCM push again. It returns early when notifications are off or the
        // notification bar is full, and does nothing for a null push.
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) return

        // 通知栏压满，跳过补充推送
        if (NotificationChecker.isNotificationBarFull(NewsApplication.INSTANCE)) return

        // The FCM store is initialised before any delete below runs.
        FcmNotifyManager.init()
        val todayNow = DateUtils.formatDateDmy(System.currentTimeMillis())
        hasPendingSupplement = false
        if (push != null) {
            val pushSubType = buildNoticeKey(push.group.toInt(), push.noticeType)
            // 即时推送：使用 timestamp 判断有效期
            if (isImmediateType(push)) {
                // 判断是否在有效期内
                val pushEffectiveDays = NewsApplication.getPushDataEffectiveDays()
                val pushDate = DateUtils.formatDateDash(push.timestamp)
                // Immediate types: with one effective day the push must be from today, and with
                // any other setting it is accepted. An accepted push with a parsed config goes to
                // showNotification with showType 0, so key_fcm_push_last_show_time gates it, and
                // no time-window check is made on this path.
                val effectiveCondition = if (pushEffectiveDays == 1) {
                    todayNow == pushDate
                } else true
                if (!effectiveCondition) {
                    Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                        "Type", pushSubType, "PushID", push.pushId, "Code", FcmNotifyManager.pushType13.toString())
                    FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                } else {
                    val cfg = push.getPushConfigFromJson()
                    if (cfg != null) showNotification(push, 0)
                }
            } else {
                // 常规推送：使用 timestamp 判断
                val pushDateFormatAClk = DateUtils.formatDateDmy(push.timestamp)
                // Notice types 18, 19 and 22, which showPushList dispatches, have no case here, so
                // such a push is neither shown nor deleted on this path.
                val cfgTrySendTasks = todayNow == DateUtils.formatDateDash(push.timestamp)
                if (cfgTrySendTasks) {
                    when (push.noticeType) {
                        "5" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) pushFcmMorningPaper(push, "MorningPaper")
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "6" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) pushFcmEveningNews(push, "Topnews")
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "7" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) historyTodayPush(push)
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "30" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                            if (isInTimeRange(pc.startTime, pc.endTime)) PushPresentWeather.instance.startTodayWeatherFcmPush(push)
                            else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                        }}
                        "31" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                            val pushPresentWeather = PushPresentWeather.instance
                            if (pushPresentWeather.isInTimeRange(pc.startTime, pc.endTime)) pushPresentWeather.futureWeatherPush(push)
                            else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                        }}
                    }
                } else {
                    Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                        "Type", pushSubType, "PushID", push.pushId, "Code", FcmNotifyManager.pushType13.toString())
                    FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                }
            }
        }
    }

    // Companion object for singleton pattern

/*
 * Handlers that show crime-map, evening and morning pushes and the helper that builds a news card.
 * Members used here:
 *   fun toNewsList(push: FcmPush): List<News>
 *   fun isNoticeEnabled(screenStatus: Int): Boolean
 *   fun showCrimeReport(push: CirmeReportPush, i1: Int, config: PushConfig, s1: String, s3: String): Int
 *   fun showHotNewsPush(list: List<News>, config: PushConfig, z1: Boolean, s1: String, s3: String): Int
 *   fun markPushDone(i1: Int)
 */


    suspend fun pushCrimeMapReport(push: FcmPush, eventFun: String) {
        // The raw report JSON is stored under INTENT_KEY_CRIME_REPORT_JSON before the parse result
        // is checked, so it is stored even when parsing fails and the method returns.
        push.crimeMapReportJson
        val report = push.getCrimeMapReportFromJson()
        PrefStore.putString("INTENT_KEY_CRIME_REPORT_JSON", push.crimeMapReportJson)
        if (report == null) {
            return
        }
        report.toString()
        val config = push.getPushConfigFromJson() ?: return
        // Refusal by screen status logs pushType4 and leaves the push stored. On success, the show
        // date and time, the FCM and per-screen last-show keys (with useAc 0) and the daily count
        // are recorded, and pushes of this notice type are cleared.
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            // num 1 selects the Detail3/Detail4 wording without a day label. Any non-zero result
            // is logged as the failure code itself.
            val code = showCrimeReport(report, 1, config, push.pushId, eventFun)
            if (code != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", code.toString())
            } else {
                PrefStore.putLong("key_last_push_cirme_report_date", System.currentTimeMillis())
                PrefStore.putString("key_last_push_cirme_report_time", DateUtils.formatDateDmy(System.currentTimeMillis()))
                if (push.getPushConfigFromJson()?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                // With useAc 1 no last-show time is written, so a full-screen push does not push
                // back the interval of later pushes.
                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    PrefStore.putLong("key_fcm_push_last_show_time", curTime)

                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        PrefStore.putLong("key_unlock_push_last_show_time", curTime)
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        PrefStore.putLong("key_bright_push_last_show_time", curTime)
                    }
                }

                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                updateFcmShowCount(1)
            }
        }
    }

    /**
     * Shows the evening or night paper. The news list comes from parseMorningNightNews only when
     * the payload's list parses non-empty, so an empty payload returns before anything is stored.
     * Notice type "19" shows only the first news as a news card with bizType 2; other types show
     * the whole list through showHotNewsPush with morning false.
     */
    suspend fun pushFcmEveningNews(push: FcmPush, eventFun: String) {
        val list = if (push.getNewsListFromJson().isNullOrEmpty()) null else {
            push.newsList
            parseMorningNightNews(push)
        }
        if (list.isNullOrEmpty()) {
            return
        }
        list.size
        val config = push.getPushConfigFromJson() ?: return
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            val showSuccess = if (push.noticeType == "19") {
                val first = list.firstOrNull()
                if (first != null) {
                    first.noticeType = "19"
                    first.pushType = "19".toInt()
                    showNewsCard(first, config, 2, eventFun, true)
                } else {
                    null
                }
            } else {
                showHotNewsPush(list, config, false, push.pushId, eventFun)
            }
            // For "19" the result is the code showNewsCard reports, and any value other than 0,
            // including null, is logged as the failure code.
            if (showSuccess != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", showSuccess.toString())
            } else {
                if (push.getPushConfigFromJson()?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    try {
                        MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", curTime)
                    } catch (ignored: Exception) {
                        ignored.toString()
                    }

                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().encode("key_unlock_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().encode("key_bright_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                }

                // Success ends by clearing stored pushes of this notice type and adding 1 to the
                // day's FCM show count.
                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                updateFcmShowCount(1)
            }
        }
    }

    /**
     * The morning counterpart of pushFcmEveningNews: notice type "18" shows the first news as a
     * news card with bizType 1, other types show the list through showHotNewsPush with morning
     * true. The recording after a show is the same, writing the FCM key and the bright or unlock
     * key only when useAc is 0.
     */
    suspend fun pushFcmMorningPaper(push: FcmPush, eventFun: String) {
        val list = if (push.getNewsListFromJson().isNullOrEmpty()) null else {
            push.newsList
            parseMorningNightNews(push)
        }
        if (list.isNullOrEmpty()) {
            return
        }
        list.size
        val config = push.getPushConfigFromJson() ?: return
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            val showSuccess = if (push.noticeType == "18") {
                val first = list.firstOrNull()
                if (first != null) {
                    first.noticeType = "18"
                    first.pushType = "18".toInt()
                    showNewsCard(first, config, 1, eventFun, true)
                } else {
                    null
                }
            } else {
                showHotNewsPush(list, config, true, push.pushId, eventFun)
            }
            if (showSuccess != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", showSuccess.toString())
            } else {
                if (push.getPushConfigFromJson()?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    try {
                        MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", curTime)
                    } catch (ignored: Exception) {
                        ignored.toString()
                    }

                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().encode("key_unlock_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().encode("key_bright_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                }

                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                updateFcmShowCount(1)
            }
        }
    }

    // Loads the news image and shows the card; returns the code recorded by the callback.
    fun showNewsCard(news: News?, config: PushConfig, bizType: Int, eventFun: String, isFcmMode: Boolean): Int {
        // The ref starts at 0 and is handed to PushShowCallback to record a code. With a null news
        // nothing is loaded and 0 is returned.
        val error = Ref.IntRef()
        error.element = 0
        news?.let { NewsImageLoader.loadNewsBitmap(it, 344.0f, 180.0f, PushShowCallback(bizType, eventFun, news, config, isFcmMode, this@PushNotifyTask, error)) }
        return error.element
    }



    val taskHandler = PushTaskHandler()

    /**
     * The show step for one FCM push. It stops when the interval for showType has not passed,
     * reads the stored push results, refuses a push without a config or with a screen status that
     * isNoticeEnabled rejects, and otherwise starts the image load whose callback carries the push
     * on.
     */
    fun showPush(push: FcmPush, showType: Int) {
        val lastShowTime: Long
        // Show type 3 reads the bright key, 4 the unlock key and anything else the FCM key. A read
        // error gives 0, which counts as never shown.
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
        val requestInterval = push.showExpire * 60 * 1000
        // This return clears the flag but polls nothing, so queued pushes wait for the next
        // trigger such as showTimedPush or a new arrival.
        if (System.currentTimeMillis() - lastShowTime < requestInterval) {
            hasPendingSupplement = false
            return
        }

        // Read the stored push results; if that fails, report the stored data and clear it
        val storedResults = ArrayList<PushResult>()
        var tempValue = ""
        try {
            val count = try {
                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
            } catch (e: Exception) {
                0
            }
            // Results are stored as a count under key_push_result_list_array_index and one JSON
            // entry per index under key_push_result_list0 onwards. Empty entries are skipped. Any
            // failure, such as bad JSON, reports the user and the last value to Crashlytics and
            // removes every indexed entry and the count.
            for (index in 0 until count) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                } catch (e: Exception) {
                    ""
                }
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = GsonProvider.getGson()
                    storedResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                }
            }
        } catch (e: Throwable) {
            try {
                CrashReporter.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                CrashReporter.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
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
        val pushResultList = storedResults.toMutableList()

        val sumPrefix = buildNoticeKey(push.group.toInt(), push.noticeType)

        val pushConfig = push.getPushConfigFromJson()

        // No parsable config: log NOTICE_FAIL_NULL_TYPE, then with an empty queue send the stored
        // results as one batch and add their count to the day's show count; with a waiting push,
        // take it and run this method for it.
        if (pushConfig == null) {
            hasPendingSupplement = false
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                *arrayOf(
                    "Type", sumPrefix,
                    "PushID", push.pushId,
                    "Code", FcmNotifyManager.NOTICE_FAIL_NULL_TYPE.toString()
                )
            )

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
                        CrashReporter.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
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
                sendBatch(this, savedResults)
                updateFcmShowCount(savedResults.size)
            } else {
                //取出一条push 重新尝试弹出
                pushQueue.poll()?.apply {
                    // Runs with the queued push's own screenStatus as showType, the same choice
                    // showTimedPush and pushNews make.
                    showPush(this, this.screenStatus)
                }
            }
            return
        }
        // FcmPushImageCallback gets the same arguments pushNews takes, including showType and the
        // ref holding the results read above.
        if (isNoticeEnabled(push.screenStatus)) {
            PushImageLoader.loadBitmapFixed(
                push.imgUrl, 344f, FcmPushImageCallback(
                    push, pushConfig, sumPrefix, this, showType, Ref.ObjectRef<List<PushResult>>().apply { element = pushResultList }
                )
            )
        } else {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                *arrayOf(
                    "Type",
                    sumPrefix,
                    "PushID",
                    push.pushId,
                    "Code",
                    FcmNotifyManager.NOTICE_FAIL_TYPE.toString()
                )
            )

            val keyguardManager =
                NewsApplication.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked

            // A push refused by screen status ends like the missing-config case: the flag is
            // cleared, then either the stored results are flushed or the next queued push is
            // tried.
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
                        CrashReporter.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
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
                sendBatch(this, savedResults)
                updateFcmShowCount(savedResults.size)
            } else {
                //取出一条push 重新尝试弹出
                pushQueue.poll()?.apply {
                    showPush(this, this.screenStatus)
                }
            }
        }
    }


// Holds the push state fields and the coroutines that clear old news, run the push execute flow,
// and show FCM crime-map and history-today pushes.





    private suspend fun deleteAgoWeekNews() {
        // Old news is cleared at most once a day and only while the app is in the background
        if (AppConfig2.FOREGROUND) {
            return
        }
        // The day is formatted as in updateFcmShowCount, so the cleanup runs at most once per
        // formatted day.
        val cacheDay = DateUtils.formatDateDmy(System.currentTimeMillis())
        val lastDelCacheTime = try {
            MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        if (cacheDay == lastDelCacheTime) {
            return
        }
        try {
            // The date is stored only after deleteExpiredNews returns; if it throws, nothing is
            // stored and the next call tries again the same day.
            cacheStore.deleteExpiredNews()
            val storeCacheDay = DateUtils.formatDateDmy(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("last_delete_old_news_time", storeCacheDay)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the local push chain on the app scope without the 3-second wait that
     * launchDelayedTask adds.
     */
    fun launchLocalPush(type: Int, id: Int) {
        CoroutineScopes.appScope.launch {
            localPushWork(type, id)
        }
    }

    /**
     * Runs the local push chain (localPushWork) for this screen state from the given step, after a
     * short pause so the screen or home event that started it settles first.
     */
    /**
     * The news push for a screen state (1 locked, 2 unlocked): the worker runs the local push chain
     * at once; any other caller waits, as launchDelayedTask does, for its screen event to settle.
     */
    fun pushNews(notifyType: Int, fromWorker: Boolean) {
        if (fromWorker) launchLocalPush(notifyType, 0) else launchDelayedTask(notifyType, 0)
    }

    /**
     * The worker's push while read-aloud is on: the local push chain from [step], whose hot-news and
     * morning-paper steps post the listen-news pushes.
     */
    fun pushTtsNews(notifyType: Int, step: Int) = launchLocalPush(notifyType, step)

    /**
     * Shows the FCM push that showPush let through, with its picture, under the push's notice id
     * (a tap opens its news through the splash trampoline), on the channel its config's flags pick;
     * records the show as the other FCM pushes do, adds the push to [results] and flushes them, then
     * lets the next queued push through.
     */
    fun pushNews(push: FcmPush, bitmap: Bitmap?, config: PushConfig, eventFun: String, showType: Int, results: Ref.ObjectRef<List<PushResult>>) {
        // The channel is picked from the config by NewsImageLoader.channelId and silence by
        // ChannelIdHelper. eventFun is the buildNoticeKey name, so it decides the click request
        // code. Example: noticeType "12" gives Video and 30019; group 3 with noticeType "5" gives
        // News_coustom and 30014; group 1 with noticeType "5" gives News_headline and 30003.
        val context = NewsApplication.appContext()
        val notification = NotificationCompat.Builder(context, NewsImageLoader.channelId(config))
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSilent(ChannelIdHelper.shouldSilence())
            .setAutoCancel(true)
            .setContentTitle(push.title)
            .setContentText(push.content)
            .setLargeIcon(bitmap)
            // The news' own click, by the push kind as NotificationBuilderAction picks it for a local news push
            .setContentIntent(PushPendingIntents.fcmSplashPendingIntent(context, when (eventFun) {
                "Video" -> 30019
                "News_EditNews", "News_coustom" -> 30014
                else -> 30003
            }, 0, push, eventFun))
            .build()
        // Posted under the push's noticeId, so a later push with the same noticeId replaces this
        // one.
        NotificationManagerCompat.from(context).notify(push.noticeId, notification)
        Analytics.logSimpleEvent("Sum_Push_Show")
        CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
        Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)
        // The key showPush reads for this show type
        val lastShowKey = when (showType) {
            3 -> "key_bright_push_last_show_time"
            4 -> "key_unlock_push_last_show_time"
            else -> "key_fcm_push_last_show_time"
        }
        PrefStore.putLong(lastShowKey, System.currentTimeMillis())
        // The ref grows across a chain of shows. Example: it holds two results, this show adds a
        // third, and the batch sent when the queue is empty carries all three and adds 3 to the
        // day's count.
        results.element = results.element.orEmpty() + PushResult(push.newsId, push.newsEvent)
        hasPendingSupplement = false
        val next = pushQueue.poll()
        if (next == null) {
            sendBatch(this, results.element)
            updateFcmShowCount(results.element.size)
        } else {
            // A queued push is shown through showPush, which reads the stored results afresh
            // instead of using this ref.
            showPush(next, next.screenStatus)
        }
    }

    /** The hourly timed push: shows the next queued push, if one waits. */
    fun showTimedPush() {
        pushQueue.poll()?.let { showPush(it, it.screenStatus) }
    }

    /**
     * The 3000 ms wait comes before localPushWork, so a caller returns at once and the chain
     * starts with the given step afterwards.
     */
    fun launchDelayedTask(screenStatus: Int, step: Int) {
        CoroutineScopes.appScope.launch {
            kotlinx.coroutines.delay(3000L)
            localPushWork(screenStatus, step)
        }
    }

    /**
     * Starts the preload with a WorkTaskListener, checks the desktop widget, then runs the
     * once-a-day old-news cleanup, which itself does nothing while the app is in the foreground.
     */
    suspend fun execute() {
        PreloadManager.preload(
            NewsApplication.INSTANCE.applicationContext,
            WorkTaskListener(this)
        )
        AppState.checkForUpDeskWidget(false)
        deleteAgoWeekNews()
    }

    /**
     * The crime-map FCM path: notifications off (pushType7), no config (pushType10), first-day
     * rule (pushType3) and outside the window (pushType12) are logged and end it. A push that
     * passes is saved after its notice type is cleared, and then screen status, interval,
     * foreground and orientation decide whether pushCrimeMapReport shows it.
     */
    suspend fun fcmCrimeMapPush(
        fcmPush: FcmPush,
        type: String,
    ) {
        val notificationManager =
            NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType7.toString()
            )
            return
        }
        val config = fcmPush.getPushConfigFromJson()
        if (config == null) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType10.toString()
            )
            return
        }
        fcmPush.screenStatus = config.screenStatus
        fcmPush.showExpire = config.showExpire
        if (config.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType3.toString()
            )
            return
        }
        val isInTimeRange = isInTimeRange(config.startTime, config.endTime)
        if (!isInTimeRange) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType12.toString()
            )
            return
        }
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPush(fcmPush)
        val allow = isScreenStatusBlocked(fcmPush.screenStatus)
        if (allow) {
            return
        }
        // Keep the minimum interval since the last shown FCM push
        if (config.useAc == 0) {
            val lastShowTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // Example: showExpire 15 gives 900,000 ms; a last FCM show 10 minutes ago returns here
            // without logging, and the push stays saved.
            if (System.currentTimeMillis() - lastShowTime < fcmPush.showExpire * 60 * 1000) {
                return
            }
        }
        if (fcmPush.getPushConfigFromJson()?.receptionDisplay == 0) {
            if (AppConfig2.FOREGROUND) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.pushType5.toString()
                )
                return
            }
        }
        if (fcmPush.getPushConfigFromJson()?.langscapeDisplay == 0) {
            if (!NewsApplication.isPortrait) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.pushType6.toString()
                )
                return
            }
        }
        pushCrimeMapReport(fcmPush, type)


    }


    /**
     * The history-today FCM path with the same order of checks as fcmCrimeMapPush, logged under
     * the fixed type HistoryTodayNews. It ends in historyTodayPush, which checks the notification
     * switch once more before building the news.
     */
    suspend fun fcmPushHistoryTodayPush(fcmPush: FcmPush) {
        val notificationManager =
            NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString()
            )
            return
        }
        val config = fcmPush.getPushConfigFromJson()
        if (config == null) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType10.toString()
            )
            return
        }
        fcmPush.screenStatus = config.screenStatus
        fcmPush.showExpire = config.showExpire
        if (config.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType3.toString()
            )
            return
        }
        val isInTimeRange = isInTimeRange(config.startTime, config.endTime)
        if (!isInTimeRange) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType12.toString()
            )
            return
        }
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPush(fcmPush)
        val allow = isScreenStatusBlocked(fcmPush.screenStatus)
        if (allow) {
            return
        }
        // Keep the minimum interval since the last shown FCM push
        if (config.useAc == 0) {
            val lastShowTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            if (System.currentTimeMillis() - lastShowTime < fcmPush.showExpire * 60 * 1000) {
                return
            }
        }
        if (fcmPush.getPushConfigFromJson()?.receptionDisplay == 0) {
            if (AppConfig2.FOREGROUND) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType5.toString()
                )
                return
            }
        }
        if (fcmPush.getPushConfigFromJson()?.langscapeDisplay == 0) {
            if (!NewsApplication.isPortrait) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType6.toString()
                )
                return
            }
        }
        historyTodayPush(fcmPush)

    }



// This file shows part of the PushNotifier class. This part holds the suspend paths that check
// and show FCM morning paper, morning paper listen-news and night paper pushes.
// Listed members used here, declared in other parts:
//   suspend fun pushFcmEveningNews(push: FcmPush, type: String)
//   suspend fun pushFcmMorningPaper(push: FcmPush, type: String)
//   fun isScreenStatusBlocked(screenStatus: Int): Boolean
//   fun isInTimeRange(startTime: Long, endTime: Long): Boolean

    private lateinit var pipeline: NewsRepository




    private val mmkvCache: MMKVNewsRepository = MMKVNewsRepository()

    /**
     * Morning-paper FCM path with the same checks as fcmCrimeMapPush, using the PUSH_TYPE_* codes.
     * A push that passes goes to pushFcmMorningPaper, where notice type "18" would turn it into a
     * news card.
     */
    suspend fun showFcmMorningPaper(push: FcmPush, type: String) {
            val context = NewsApplication.INSTANCE.applicationContext

            // 判断用户是否同意push权限
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!nm.areNotificationsEnabled()) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
                return
            }

            val pushConfig = push.getPushConfigFromJson()
            if (pushConfig == null) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
                return
            }

            push.screenStatus = pushConfig.screenStatus
            push.showExpire = pushConfig.showExpire

            if (pushConfig.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
                // 首日安装不弹
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
                return
            }

            if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
                return
            }

            FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
            FcmNotifyManager.saveFcmPush(push)

            if (isScreenStatusBlocked(push.screenStatus)) {
                return
            }
            if (pushConfig.useAc == 0) {
                val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
                if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                    return
                }
            }
            if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.FOREGROUND) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
                return
            }
            if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
                return
            }

            pushFcmMorningPaper(push, type)
    }

    /**
     * Identical checks to showFcmMorningPaper; whether a listen-news card or a hot-news
     * notification results is decided in pushFcmMorningPaper by the push's notice type "18".
     */
    suspend fun showFcmMorningPaperListenNews(push: FcmPush, type: String) {
        val context = NewsApplication.INSTANCE.applicationContext

        // 判断用户是否同意push权限
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!nm.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
            return
        }

        val pushConfig = push.getPushConfigFromJson()
        if (pushConfig == null) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
            return
        }

        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        if (pushConfig.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
            // 首日安装不弹
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
            return
        }

        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPush(push)

        if (isScreenStatusBlocked(push.screenStatus)) {
            return
        }
        if (pushConfig.useAc == 0) {
            val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
            if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                return
            }
        }
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.FOREGROUND) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
            return
        }
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
            return
        }

        pushFcmMorningPaper(push, type)
    }

    /**
     * The night-paper counterpart: identical checks, ending in pushFcmEveningNews, where notice
     * type "19" selects the news card.
     */
    suspend fun showFcmNightPaper(push: FcmPush, type: String) {
        val context = NewsApplication.INSTANCE.applicationContext

        // 判断用户是否同意push权限
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!nm.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
            return
        }

        val pushConfig = push.getPushConfigFromJson()
        if (pushConfig == null) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
            return
        }

        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        if (pushConfig.firstDayShow == 0 && DateUtils.permissionGuideDays < 2) {
            // 首日安装不弹
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
            return
        }

        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPush(push)

        if (isScreenStatusBlocked(push.screenStatus)) {
            return
        }
        if (pushConfig.useAc == 0) {
            val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
            if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                return
            }
        }
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.FOREGROUND) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
            return
        }
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
            return
        }

        pushFcmEveningNews(push, type)
    }

    companion object {
        /**
         * Created when the companion is initialised; JvmField lets Java read it as a plain static
         * field, and INSTANCE below names the same object.
         */
        @kotlin.jvm.JvmField
        val instance: PushNotifyTask = PushNotifyTask()

        val INSTANCE = instance

        /**
         * Picks the refresh from the pending push index. Example: 6 refreshes the weather
         * recommendations, 14 or 2 loads news related to the pending push id, and 0 or any other
         * unlisted value loads the default hot news. Each refresh is launched on the IO scope and
         * this method returns at once.
         */
        fun launchRefresh() {
            val pushIndex = AppConfig2.PENDING_PUSH_IDX
            if (pushIndex != 2 && pushIndex != 3) {
                if (pushIndex == 5 || pushIndex == 6) {
                    val pushNotifier = INSTANCE
                    AppDispatchers.ioScope.launch {
                        pushNotifier.refreshPushNews()
                    }
                    return
                }
                if (pushIndex != 14 && pushIndex != 15) {
                    val pushNotifier = INSTANCE
                    AppDispatchers.ioScope.launch {
                        pushNotifier.fetchDefaultNews()
                    }
                    return
                }
            }
            val pushNotifier = INSTANCE
            val pendingPushId = AppConfig2.PENDING_PUSH
            AppDispatchers.ioScope.launch {
                pushNotifier.refreshPushNewsById(pendingPushId)
            }
        }


        private val counterMap: MutableMap<Int, Int> = mutableMapOf()

        @JvmStatic
        fun sendBatch(pushNotifier: PushNotifier, list: List<PushResult>) {
            // An empty list starts nothing. Otherwise the results are reported by
            // ReportPushResultJob on the IO scope, so the caller does not wait for the report.
            if (!list.isEmpty()) {
                ioScope.launch {
                    ReportPushResultJob(list, true).run()
                }
            }
        }

        // Shows the push now, or defers it when the current display state does not allow it
        @JvmStatic
        suspend fun dispatchPush(pushNotifier: PushNotifier, config: PushConfig, type: Int) {
            // Type 2 maps to step 3, every other type to step 4. The step is passed to the delayed
            // retry and to ShowPushCallback.
            DeviceUtils.refreshState()

            val tag = if (type == 2) 3 else 4
            // The notification switch is only checked below Android 13
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                val notificationManager = NewsApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (!notificationManager.areNotificationsEnabled()) {
                    return
                }
            }

            // In landscape with langscapeDisplay 0, or on first run with receptionDisplay 0, the
            // push is not dropped: the local chain is restarted for the config's screen status
            // from the step after the 3-second wait of launchDelayedTask.
            if ((config.langscapeDisplay == 0 && !NewsApplication.isPortrait) ||
                (config.receptionDisplay == 0 && NewsApplication.isFirstRun)
            ) {
                config.langscapeDisplay
                config.receptionDisplay
                pushNotifier.launchDelayedTask(config.screenStatus, tag)
                return
            }

            pushNotifier.cacheStore.getDailyTopNewsList(type, ShowPushCallback(pushNotifier, config, tag, type))
        }


        /**
         * 检查需要立即处理的 Deep Link 参数。
         *
         */
        fun popDeepLinkNews(pusher: PushNotifier): News? {
            // Returns the deep-link item to open at most once. When deep_link_push is not yet set,
            // a stored news that parses is returned and the flag is set; otherwise the weather
            // flag gives a weather-type News and the crime-map flag a crime-map-type News. With
            // the flag set, or with no match, it returns null.
            val isDeepLinkPushed = try {
                MMKV.defaultMMKV().decodeBool("deep_link_push", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            var deepLinkNews: News? = null
            if (!isDeepLinkPushed) {
                val linkNews = try {
                    var json: String = ""
                    try {
                        MMKV.defaultMMKV().decodeString("deep_link_news")?.let {
                            json = it
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val news = GsonProvider.getGson().fromJson(json, News::class.java)
                    news
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                if (linkNews != null) {
                    try {
                        MMKV.defaultMMKV().encode("deep_link_push", true)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    linkNews.id
                    linkNews.toString()

                    // The weather and crime-map results below leave deep_link_push unset, so a
                    // later call returns them again while their own flags stay set.
                    deepLinkNews = linkNews
                } else {
                    val isWeather = try {
                        MMKV.defaultMMKV().decodeBool("deep_link_weather", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (isWeather) {
                        deepLinkNews = News().apply {
                            type = NewsModel.TYPE_WEATHER
                        }
                    } else {
                        val isCrimeMap = try {
                            MMKV.defaultMMKV().decodeBool("deep_link_crime_map", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (isCrimeMap) {
                            deepLinkNews = News().apply {
                                type = NewsModel.TYPE_CRIMEMAP_EVENT
                            }
                        } else {
                            try {
                                MMKV.defaultMMKV().decodeBool("deep_link_top", false)
                            } catch (e: Exception) {
                                e.toString()
                                false
                            }
                        }
                    }
                }
            }
            return deepLinkNews
        }

        suspend fun fetchPushConfig(
            pusher: PushNotifier,
            key: String,
            lockStatus: Int
        ): PushConfig? {
            // Statuses other than 3 and 4 fall back to the config stored for status 0. Example: no
            // config for key with lockStatus 1 gives the status-0 config; none for lockStatus 3
            // gives null.
            var pushConfig = pusher.config.getPushConfig(key, lockStatus)
            // Statuses 3 and 4 have no fallback to the default config
            if (lockStatus != 3 && lockStatus != 4 && pushConfig == null) {
                pushConfig = pusher.config.getPushConfig(key, 0)
            }
            return pushConfig
        }

        /**
         * Refreshes the push strategy at most once per formatted day. The first ever refresh runs
         * in any state; after that it runs only while the app is in the foreground. On success
         * with a non-empty list the stored configs are replaced, delete before insert, and the
         * date is written. An error or an empty list leaves the date unchanged, so the next call
         * tries again.
         */
        suspend fun updatePushStrategy(pusher: PushNotifier) {
            val lastDate = try {
                MMKV.defaultMMKV().decodeString("key_push_strategy_update_date") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val today = DateUtils.formatDateDmy(System.currentTimeMillis())
            if (lastDate == today) {
                return
            }
            if (lastDate.isNotEmpty()) {
                val app = NewsApplication
                if (!AppConfig2.FOREGROUND) {
                    AppConfig2.FOREGROUND
                    return
                }
            }

            val request: suspend NewsApiService.() -> BaseResponse<PushStrategyListResp> = { localPushStrategyListCoroutine() }
            val result = ApiCallHelper.callWithDefaults(UserServiceProvider, null, request)
            val response: BaseResponse<PushStrategyListResp?>? = result.value
            val strategyResp = response?.data
            val err = result.exception
            if (err == null) {
                if (!strategyResp?.list.isNullOrEmpty()) {
                    strategyResp?.list?.size
                    strategyResp?.apply {
                        if (list != null) {
                            pusher.config.deleteAllPushConfig()
                            pusher.config.insertPushConfigs(list)
                        }
                    }

                    try {
                        MMKV.defaultMMKV().encode("key_push_strategy_update_date", today)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                err.toString()
            }
        }

        /**
         * Records a local news push show: the last-show times (general, plus bright or unlock by
         * screen status), a history of at most 30 shown news, analytics and media events, an ad
         * preload when preLoadAds is 1 and a screen wake when the screen is off and lightScreen is
         * 1.
         */
        fun recordPushShow(
            pusher: PushNotifier,
            news: News,
            pushConfig: PushConfig,
            scene: String
        ) {
            val now = System.currentTimeMillis()
            DateUtils.formatDateTimeColon(now)

            try {
                MMKV.defaultMMKV().encode("last_normal_push_show_time", now)
            } catch (e: Exception) {
                e.toString()
            }
            val screenStatus = pushConfig.screenStatus
            if (screenStatus == 3) {
                DateUtils.formatDateTimeColon(now)
                try {
                    MMKV.defaultMMKV().encode("last_bright_screen_push_show_time", now)
                } catch (e: Exception) {
                    e.toString()
                }
            } else if (screenStatus == 4) {
                DateUtils.formatDateTimeColon(now)
                try {
                    MMKV.defaultMMKV().encode("last_unlock_push_show_time", now)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // History is read from the indexed keys under key_local_news_push_show_history. Any
            // read or parse failure is reported with the last value and every entry and the count
            // are removed, so the history starts again from the news added below.
            var value: String? = ""
            val mutableListOf: MutableList<PushResult> = mutableListOf()
            var error: Throwable? = null
            try {
                val length: Int = try {
                    MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                if (length > 0) {
                    var i = 0
                    while (i < length) {
                        val key = "key_local_news_push_show_history$i"
                        value = try {
                            MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        if (!TextUtils.isEmpty(value)) {
                            val gson = GsonProvider.getGson()
                            mutableListOf.add(
                                gson.fromJson(
                                    value,
                                    object : TypeToken<PushResult>() {}.type
                                )
                            )
                        }
                        i++
                    }
                }
            } catch (e: Throwable) {
                error = e
            }

            // Reading the stored history failed: report it and clear the stored entries
            if (error != null) {
                try {
                    val logger = Logger.getInstance()
                    val user = UserCenter.getUser()
                    logger.setCustomKey("User", user?.toString() ?: "")
                    Logger.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key key_local_news_push_show_history, tempValue $value, class ${PushResult::class}"
                    )
                    Logger.getInstance().recordException(error)

                    val mmkv = MMKV.defaultMMKV()
                    val entryCount: Int = try {
                        MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    if (entryCount > 0) {
                        for (i in 0 until entryCount) {
                            mmkv.removeValueForKey("key_local_news_push_show_history$i")
                        }
                    }
                    mmkv.removeValueForKey("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val setArgs = mutableListOf.toMutableList()
            // The history holds at most 30 results. Example: 30 stored results drop the oldest and
            // add this one, leaving 30; 12 stored results become 13.
            if (setArgs.size < 30) {
                setArgs.add(
                    PushResult(
                        news.newsId.toString(),
                        news.eventId
                    )
                )
            } else {
                setArgs.removeFirst()
                setArgs.add(
                    PushResult(
                        news.newsId.toString(),
                        news.eventId
                    )
                )
            }

            PrefStore.put(
                "key_local_news_push_show_history",
                setArgs
            )

            Analytics.logEvent("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(scene, news.pushType.toString())

            // Only pushType 15, 16 and 17 send the media show event; all three send the same
            // event.
            when (news.pushType.toString()) {
                "15" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        MediaNewsEvent.ACTION_SHOW, news
                    )
                }

                "16" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        MediaNewsEvent.ACTION_SHOW, news
                    )
                }

                "17" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        MediaNewsEvent.ACTION_SHOW, news
                    )
                }
            }

            NewsletterEvent.onShowEvent(
                news.newsId, news.resId, NewsletterEvent.FROM_PUSH_LOCAL
            )
            CoustomNewsPushEvent.onPushEvent(CoustomNewsPushEvent.TYPE_SHOW, news.newsId.toString())

            if (pushConfig.preLoadAds == 1) {
                AdManager.loadMainAds()
            }

            val app = NewsApplication
            if (DeviceInfo.isScreenOff(app.appContext()) && pushConfig.lightScreen == 1) {
                DeviceInfo.wakeUpScreen(app.appContext())
            }
        }

        /**
         * Allows at most one FCM push per hour elapsed since local midnight. The count comes from
         * fcm_push_show_count and counts as 0 when its date is not today. Example: at 09:30 the
         * hour is 9, so a count of 8 lets a push through and 9 does not; between 00:00 and 00:59
         * the hour is 0 and nothing is shown.
         */
        suspend fun sendFcmPushIfAllowed(pusher: PushNotifier) {
            val today = DateUtils.formatDateDmy(System.currentTimeMillis())
            val countDate = try {
                MMKV.defaultMMKV().decodeString("fcm_push_show_count_date") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            var showCount = 0
            val savedCount = try {
                MMKV.defaultMMKV().decodeInt("fcm_push_show_count")
            } catch (e: Exception) {
                e.toString()
                0
            }

            if (today == countDate) {
                showCount = savedCount
            }

            // At most one push per hour elapsed since midnight
            val now = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Formatting and parsing only the date yields local midnight in the default time zone.
            // The elapsed seconds divided by 3600 give whole hours.
            val startTime = sdf.parse(sdf.format(now))!!.time

            val passed = ((now - startTime) / 1000) % (24 * 3600)
            val hour = (passed / 3600).toInt()

            if (showCount < hour) {
                val pushs: MutableList<FcmPush> = FcmNotifyManager.getAllPush()
                pushs.size
                val firstPush: FcmPush? = pushs.firstOrNull()
                // The first stored push is shown with its config rewritten: screen status 0, no
                // sound, vibration on, screen light on, and display allowed in landscape and in
                // the foreground. It is serialized back into config before processSupplementPush,
                // which reads it from there.
                firstPush?.apply {
                    val pushConfig = getPushConfigFromJson()
                    config
                    if (pushConfig != null) {
                        pushConfig.let {
                            it.screenStatus = 0
                            it.needSound = 0
                            it.needVibrate = 1
                            it.lightScreen = 1
                            it.langscapeDisplay = 1
                            it.receptionDisplay = 1
                        }
                        config = GsonProvider.getGson().toJson(pushConfig)
                    }

                    config

                    pusher.processSupplementPush(this)
                }
            }
        }

        /**
         * Runs FcmPushWorkCoroutine for the task type on the IO scope and returns at once. push is
         * optional and force defaults to false.
         */
        fun launchPushTask(
            pusher: PushNotifier,
            taskType: Int,
            push: FcmPush? = null,
            force: Boolean = false
        ) {
            AppDispatchers.ioScope.launch {
                FcmPushWorkCoroutine(
                    taskType,
                    pusher,
                    force,
                    push
                )()
            }
        }


    }
}


/**
 * Both aliases name this class, so the companion's helpers that take a PushNotifier accept this
 * instance.
 */
typealias PushNotifier = PushNotifyTask
typealias PushTaskManager = PushNotifyTask
