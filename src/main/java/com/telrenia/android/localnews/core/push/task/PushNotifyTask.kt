package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.app.Notification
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
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import json.GsonProvider
import app.language.LanguageManager
import notice.PushNotificationBuilder
import app.notice.PushPendingIntents
import preload.PreloadManager
import dbnews.coroutines.NewsRepository
import rom.RomCompat
import app.callbacks.ConfigSync
import app.network.api.UserSession
import app.util.BlockUserHelper
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils
import app.util.KeyValueStore
import app.util.ThemeUtils
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue

class PushNotifyTask {
    private val cache = MMKVNewsRepository()

    private val repository = NewsRepository()

    private val cacheStore = ConfigSync()

    private var hasPendingPush = false

    private var hasPendingSupplement = false

    @kotlin.jvm.JvmField
    var pushQueue: LinkedBlockingQueue<FcmPush> = LinkedBlockingQueue()

    fun showCrimeReport(
        it: CirmeReportPush, num: Int,
        pushConfig: PushConfig, pushId: String, eventFun: String
    ): Int {
        val mNotificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        val context = NewsApplication.INSTANCE
        val notification: Notification? = try {
            val cityName = context.getString(R.string.App_Map_PushTitle)
            var rad = 100
            val content: String
            if (it.count2 > 0) {
                if (it.count1 >= it.count2) {
                    // Integer percentage change relative to count2, rounded down. For count1 = 150
                    // and count2 = 100 this gives 50 with the increase wording; for count1 = 60
                    // and count2 = 100 it gives 40 with the decrease wording.
                    rad = 100 * (it.count1 - it.count2) / it.count2
                    content = context.getString(R.string.App_Map_Report_increase)
                } else {
                    rad = 100 * (it.count2 - it.count1) / it.count2
                    content = context.getString(R.string.App_Map_Report_decrease)
                }
            } else {
                // With count2 = 0 the division is skipped. The rate is 0 when both counts are 0,
                // otherwise 100, and the increase wording is always used.
                rad = if (it.count1 == 0) 0 else 100
                content = context.getString(R.string.App_Map_Report_increase)
            }
            var district = it.cityName
            // An empty cityName falls back to adminName, so the district line is never blank
            // unless both are empty.
            if (district.isEmpty()) {
                district = it.adminName
            }

            var textNearStr1: String = ""
            var textNearStr2: String = ""

            // num picks the wording. 2 and 3 add the App_Map_Day1 and App_Map_Day2 label; 1 and
            // any other value use the Detail3/Detail4 text without a day label.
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

            // The counts are passed as the same space-padded strings used in the formatted text,
            // so the bold spans can locate them. Changing the padding in one place but not the
            // other would lose the bold.
            val sp1 = CountFormatter.applyBoldSpans(
                textNearStr1,
                " ${it.count1} "
            )
            val sp2 = CountFormatter.applyBoldSpans(
                textNearStr2,
                " ${it.count2} ",
                "$rad%"
            )

            // The full layout is used only on API 29+ and devices that are not low-end. The _64
            // layout gets only the title and city.
            val contentView = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isLowEnd()) R.layout.layout_crime_report_notification else R.layout.layout_crime_report_notification_64
            ).apply {
                setTextViewText(R.id.tv_title, cityName)
                setTextViewText(R.id.tv_city, district)
                if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isLowEnd()) {
                    setTextViewText(
                        R.id.tv_total,
                        "${context.getString(R.string.App_Map_Report_Sum)}: ${it.count1}"
                    )

                    setTextViewText(R.id.tv_detail1, sp1)
                    setTextViewText(R.id.tv_detail2, sp2)
                }
            }

            val contentView1 = RemoteViews(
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
            // Built only on API 31+. The _48_1 variant is used for language codes jp, kr, in and
            // hi.
            val contentView2 = if (Build.VERSION.SDK_INT >= 31) RemoteViews(
                NewsApplication.INSTANCE.packageName,
                if (languageCode == "jp" || languageCode == "kr" || languageCode == "in" || languageCode == "hi")
                    R.layout.layout_crime_report_notification_48_1
                else
                    R.layout.layout_crime_report_notification_48
            ) else null

            contentView2?.apply {
                // A failure here is only logged. The view is still attached with whatever text was
                // set.
                try {
                    setTextViewText(R.id.tv_title, cityName)
                    setTextViewText(R.id.tv_city, district)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // In dark theme only tv_title is recolored, on contentView and contentView1.
            // contentView2 keeps its layout colors.
            if (ThemeUtils.isDarkTheme()) {
                if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isLowEnd()) {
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

                contentView1.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.getThemeColors(context).textColor
                )
            }

            // For a max channel the helper decides. Otherwise needSound/needVibrate pick the
            // channel, and any other combination falls back to sound plus vibration. A muted user
            // always gets the mute channel.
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

                val user = UserSession.getUser()
                if (user != null && user.isMute) "notification_mute" else currentChannelId
            }
            val notificationBuilder =
                NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)

            //设置状态栏小图标
            notificationBuilder.setSmallIcon(R.drawable.ic_notice)
            notificationBuilder.setColor(context.getColor(R.color.c5))
            val user = UserSession.getUser()
            // do-not-disturb window: 23:00 to 07:00
            val mute = user != null && user.isDNDMode &&
                    DateUtils.getSecondsOfDay().let { seconds ->
                        seconds in 23 * 60 * 60L until 24 * 60 * 60L || seconds in 0L until 7 * 60 * 60L
                    }
            // In the do-not-disturb window the notification is still posted, only silently.
            if (mute) {
                notificationBuilder.setSilent(true)
            }

            notificationBuilder.setAutoCancel(true)
            // A group key unique per post keeps this notification from being bundled with earlier
            // pushes.
            notificationBuilder.setGroup("push_${System.currentTimeMillis()}")
            notificationBuilder.setSubText(cityName)
            notificationBuilder.setContentText(cityName)

            // On API 31+ the collapsed and heads-up views use the compact layout. The expanded
            // view is always contentView1.
            if (Build.VERSION.SDK_INT >= 31 && contentView2 != null) {
                notificationBuilder.setCustomHeadsUpContentView(contentView2)
                notificationBuilder.setCustomContentView(contentView2)
                notificationBuilder.setCustomBigContentView(contentView1)
            } else {
                notificationBuilder.setCustomHeadsUpContentView(contentView)
                notificationBuilder.setCustomContentView(contentView)
                notificationBuilder.setCustomBigContentView(contentView1)
            }

            val intent = MainActivity.createIntent(eventFun, pushId, "22")

            // FLAG_IMMUTABLE is required for PendingIntents on API 31+. With UPDATE_CURRENT and
            // the fixed request code 30031, a newer report replaces the extras of the previous
            // one.
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= 31) {
                flag = flag or PendingIntent.FLAG_IMMUTABLE
            }

            // If creation fails the notification is still posted, only without a tap action.
            val pendingIntent = try {
                PendingIntent.getActivity(
                    context, 30031, intent, flag
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }

            notificationBuilder.setContentIntent(pendingIntent)

            // A full-screen intent is used only when the device allows it and useAc is 1.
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

        // Any exception while building ends here, and nothing is posted.
        if (notification == null) {
            return FcmNotifyManager.showFailedCode
        }

        FcmNotifyManager.trimNotifications()
        // The fixed id 10013 means each crime report replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(10013, notification)

        // This bookkeeping runs after the notification is shown. Its failures are swallowed and
        // the method still returns 0.
        try {
            try {
                MMKV.defaultMMKV()
                val config: String = GsonProvider.getGson().toJson(pushConfig)
                try {
                    // Stored under the same key that showHotNewsPush writes, so the last shown
                    // push of either kind wins.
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

            // The screen is woken only when it is locked and lightScreen is 1.
            if (DeviceUtils.isScreenLocked(NewsApplication.INSTANCE) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeUpScreen(NewsApplication.INSTANCE)
            }
        } catch (throwable: Throwable) {
            throwable.toString()
        }

        return 0
    }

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

        // The previous hot-news notification is removed first, even if building the new one fails
        // below.
        mNotificationManager.cancel(10007)

        val notification = PushNotificationBuilder.buildHotNewsNotification(
            context, newsList, pushConfig,
            morning, pushId, eventFun
        )

        if (notification == null) {
            return FcmNotifyManager.showFailedCode
        }

        FcmNotifyManager.trimNotifications()
        // Shares the fixed id 10007, so only one hot-news notification is visible at a time.
        mNotificationManager.notify(10007, notification)

        try {
            KeyValueStore.putObject(
                "key_daily_paper_config",
                pushConfig
            )
            // Morning papers and hot news keep separate last-shown time and date records.
            if (morning) {
                KeyValueStore.putLong(
                    "last_morning_paper_push_show_time",
                    System.currentTimeMillis()
                )
                KeyValueStore.putString(
                    "last_morning_paper_show_date",
                    DateUtils.formatDateDmy(System.currentTimeMillis())
                )
            } else {
                KeyValueStore.putLong(
                    "last_hot_news_push_show_time",
                    System.currentTimeMillis()
                )
                KeyValueStore.putString(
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

    fun setUserType(i: Int) {
        NewsApplication.userType = i
        // Preloading starts only when the user type set above makes isUserTypeOne true.
        if (NewsApplication.isUserTypeOne) {
            PreloadManager.preload(
                NewsApplication.INSTANCE
                    .applicationContext,
                AltTaskListener(this)
            )
        }
    }

    /**
     * A null config list yields an empty result.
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
                // Configs with firstDayShow 0 stay hidden while getPermissionGuideDays() is below
                // 2. After that they only need to be inside their time range.
                val timeValid = if (c.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
                    false
                } else {
                    isInTimeRange(c.startTime, c.endTime)
                }

                val valid = timeValid
                c.pushType
                if (valid) {
                    // Types 3, 9, 15, 16 and 17 keep only the last valid config of each type; an
                    // earlier duplicate is dropped. All other types are kept in repository order.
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

    fun canShowPush(fcmPush: FcmPush): Boolean {
        // A push from a blocked media is deleted from storage as well as refused.
        val isBlock = BlockUserHelper.isMediaBlocked(fcmPush.mediaId)
        if (isBlock) {
            FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
        }
        return !isBlock
    }

    fun isNoticeEnabled(switchState: Int): Boolean {
        // States 0, 3, 4 and 5 always allow the notice. State 1 allows it only on a special ROM
        // and state 2 only on other ROMs. Any other value returns false.
        return switchState == 0
                || switchState == 3
                || switchState == 4
                || switchState == 1 && RomCompat.isSpecialRom(
            NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager
        )
                || switchState == 2 && !RomCompat.isSpecialRom(
            NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager
        )
                || switchState == 5
    }

    fun updateFcmShowCount(count: Int) {
        // Zero or negative counts leave the stored total unchanged.
        if (count <= 0) {
            return
        }
        val showDate = DateUtils.formatDateDmy(System.currentTimeMillis())
        val date = KeyValueStore.getString("fcm_push_show_count_date")
        var originCount = KeyValueStore.getInt("fcm_push_show_count")
        // The counter restarts on a new day. With a stored 4 from yesterday and count 2, the
        // stored value becomes 2, not 6.
        if (showDate != date) {
            originCount = 0
            KeyValueStore.putString("fcm_push_show_count_date", showDate)
        }
        KeyValueStore.putInt("fcm_push_show_count", originCount + count)
    }

    companion object {
        /**
         * Shared process-wide instance, exposed as a plain static field to Java callers.
         */
        @kotlin.jvm.JvmField
        val instance: PushNotifyTask = PushNotifyTask()
    }
}
