/*
 * Builds the "today in history" local push notification once a news image has loaded, then hands
 * it to LocalPushHistoryTask for posting. invoke receives the bitmap, or null when there is none,
 * and fills up to three RemoteViews from the same News and PushConfig: a collapsed view, an
 * expanded view and, on Android 12 and later, a compact view. It then picks a notification channel
 * from the config and builds the notification. Any failure while building turns into a null
 * notification, which is still passed on through MainScope. The constant 10008 serves as the
 * notification id cancelled up front, as an argument to the click intents and as the stored push
 * id.
 */
package push

import android.app.Notification
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.language.LanguageManager
import app.notice.PushNotifier
import app.notice.PushPendingIntents
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils as DeviceInfo
import app.util.ThemeUtils

/**
 * 推送Bitmap构建完成加载器
 */
class PushBitmapNotifier(
    private val owner: LocalPushTask,
    private val news: News,
    private val config: PushConfig
) : Function1<Bitmap?, Unit> {
    /**
     * Runs as the image-load callback. A null big means no image, so each layout shows the logo
     * view instead of iv_news.
     */
    override fun invoke(big: Bitmap?) {
        var s: String
        var string: String
        val remoteViews: RemoteViews
        var notification: Notification? = null
        config.useAc
        val notificationManagerCompat = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        // Removes any notification still showing under id 10008 before a new one is built; this
        // happens even if building fails later.
        notificationManagerCompat.cancel(10008)
        var appContext = NewsApplication.INSTANCE
        try {
            // parseInt throws on a non-numeric pushType, and the outer catch then drops the whole
            // notification. The same string is also kept unchanged as noticeType.
            news.pushType = Integer.parseInt(config.pushType)
            news.noticeType = config.pushType
            val sdkInt = Build.VERSION.SDK_INT
            // Collapsed layout choice: below Android 10, or wherever isHarmonyOs() is true, the
            // _64 layout is used. Otherwise the full layout is used, which also holds the comment
            // and not-interested buttons.
            var layoutId = R.layout.layout_history_today_new_notification_64
            if (sdkInt >= Build.VERSION_CODES.Q) {
                layoutId = R.layout.layout_history_today_new_notification
                if (DeviceInfo.isHarmonyOs()) {
                    layoutId =
                        R.layout.layout_history_today_new_notification_64
                }
            }
            // Button label: a count of 10 or more shows the total through CountFormatter, e.g. 25
            // fills App_Comment_Total. Counts from 0 to 9 show the App_Comment_Add text instead.
            s = if (news.commentCount >= 10) {
                appContext.getString(
                    R.string.App_Comment_Total, CountFormatter.formatCount(news.commentCount.toLong())
                )
            } else {
                appContext.getString(R.string.App_Comment_Add)
            }
            string = appContext.getString(R.string.App_Not_Interested)
            remoteViews =
                RemoteViews(NewsApplication.INSTANCE.getPackageName(), layoutId)
            remoteViews.setTextViewText(
                R.id.tv_push_title,
                appContext.getString(R.string.App_TodayInHistory)
            )
            remoteViews.setTextViewText(
                R.id.tv_time,
                DateUtils.formatDateWithWeekday(appContext, news.dayTime)
            )
            // With a bitmap, the logo is hidden and the image is set. Without one, only the logo
            // is made visible and iv_news keeps whatever the layout defines.
            if (big == null) {
                remoteViews.setViewVisibility(
                    R.id.iv_news_logo, View.VISIBLE
                )
            } else {
                remoteViews.setViewVisibility(
                    R.id.iv_news_logo, View.GONE
                )
                remoteViews.setImageViewBitmap(
                    R.id.iv_news, big
                )
            }
            // Video is checked first, so news that reports both video and voice gets the video
            // icon; news that is neither hides the badge.
            if (news.isVideoNews()) {
                remoteViews.setViewVisibility(
                    R.id.iv_type, View.VISIBLE
                )
                remoteViews.setImageViewResource(
                    R.id.iv_type, R.drawable.icon_video
                )
            } else if (news.isVoiceNews()) {
                remoteViews.setViewVisibility(
                    R.id.iv_type, View.VISIBLE
                )
                remoteViews.setImageViewResource(
                    R.id.iv_type, R.drawable.ic_audio_frequency_list
                )
            } else {
                remoteViews.setViewVisibility(
                    R.id.iv_type, View.GONE
                )
            }
            remoteViews.setTextViewText(R.id.tv_news_title, news.showTitle)
            // Same test as the layout choice above, so button text and click intents are set only
            // when the collapsed view uses the full layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceInfo.isHarmonyOs()) {
                remoteViews.setTextViewText(R.id.btn_comment_count, s)
                remoteViews.setTextViewText(R.id.btn_not_interested, string)
                // The third argument is news.id plus 30025, narrowed with toInt(), e.g. id 120
                // gives 30145. The expanded view's comment button gets the same value below.
                remoteViews.setOnClickPendingIntent(
                    R.id.btn_comment_count, PushPendingIntents.newsPushPendingIntent(
                        appContext, 10008, (news.id + 30025).toInt(),
                        news, "HistoryTodayNews_Local"
                    )
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.btn_not_interested, PushPendingIntents.newsTypeSixPendingIntent(
                        appContext, 10008, news,
                        "HistoryTodayNews_Local"
                    )
                )
            }
            // The expanded view always uses the full layout, so it always gets the button labels
            // and intents, whatever the Android version or device.
            val bigViews = RemoteViews(
                NewsApplication.INSTANCE.getPackageName(),
                R.layout.layout_history_today_new_notification
            )
            bigViews.setTextViewText(
                R.id.tv_push_title,
                appContext.getString(R.string.App_TodayInHistory)
            )
            bigViews.setTextViewText(
                R.id.tv_time,
                DateUtils.formatDateWithWeekday(appContext, news.dayTime)
            )
            if (big == null) {
                bigViews.setViewVisibility(
                    R.id.iv_news_logo, View.VISIBLE
                )
            } else {
                bigViews.setViewVisibility(
                    R.id.iv_news_logo, View.GONE
                )
                bigViews.setImageViewBitmap(
                    R.id.iv_news, big
                )
            }
            if (news.isVideoNews()) {
                bigViews.setViewVisibility(
                    R.id.iv_type, View.VISIBLE
                )
                bigViews.setImageViewResource(
                    R.id.iv_type, R.drawable.icon_video
                )
            } else if (news.isVoiceNews()) {
                bigViews.setViewVisibility(
                    R.id.iv_type, View.VISIBLE
                )
                bigViews.setImageViewResource(
                    R.id.iv_type, R.drawable.ic_audio_frequency_list
                )
            } else {
                bigViews.setViewVisibility(
                    R.id.iv_type, View.GONE
                )
            }
            bigViews.setTextViewText(R.id.tv_news_title, news.showTitle)
            bigViews.setTextViewText(R.id.btn_comment_count, s)
            bigViews.setTextViewText(R.id.btn_not_interested, string)
            bigViews.setOnClickPendingIntent(
                R.id.btn_comment_count, PushPendingIntents.newsPushPendingIntent(
                    appContext, 10008, (news.id + 30025).toInt(),
                    news, "HistoryTodayNews_Local"
                )
            )
            bigViews.setOnClickPendingIntent(
                R.id.btn_not_interested, PushPendingIntents.newsTypeSixPendingIntent(
                    appContext, 10008, news,
                    "HistoryTodayNews_Local"
                )
            )
            // Compact layout: the default languages jp, kr, in and hi keep the _48_1 variant, and
            // every other default language uses _48.
            var smallLayoutId = R.layout.layout_history_today_new_notification_48_1
            val defaultLanguage = LanguageManager.defaultLanguage
            if (!("jp" == defaultLanguage || "kr" == defaultLanguage || "in" == defaultLanguage || "hi" == defaultLanguage)) {
                smallLayoutId = R.layout.layout_history_today_new_notification_48
            }
            var smallViews: RemoteViews? = null
            // The compact view exists only on Android 12 and later and carries no buttons. A
            // failure while filling it is logged, and the partly filled view is still used, since
            // smallViews is already non-null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                smallViews =
                    RemoteViews(NewsApplication.INSTANCE.getPackageName(), smallLayoutId)
                try {
                    smallViews.setTextViewText(
                        R.id.tv_push_title,
                        appContext.getString(R.string.App_TodayInHistory)
                    )
                    smallViews.setTextViewText(
                        R.id.tv_time,
                        DateUtils.formatDateWithWeekday(appContext, news.dayTime)
                    )
                    if (big == null) {
                        smallViews.setViewVisibility(
                            R.id.iv_news_logo, View.VISIBLE
                        )
                    } else {
                        smallViews.setViewVisibility(
                            R.id.iv_news_logo, View.GONE
                        )
                        smallViews.setImageViewBitmap(
                            R.id.iv_news, big
                        )
                    }
                    if (news.isVideoNews()) {
                        smallViews.setViewVisibility(
                            R.id.iv_type, View.VISIBLE
                        )
                        smallViews.setImageViewResource(
                            R.id.iv_type, R.drawable.icon_video
                        )
                    } else if (news.isVoiceNews()) {
                        smallViews.setViewVisibility(
                            R.id.iv_type, View.VISIBLE
                        )
                        smallViews.setImageViewResource(
                            R.id.iv_type, R.drawable.ic_audio_frequency_list
                        )
                    } else {
                        smallViews.setViewVisibility(
                            R.id.iv_type, View.GONE
                        )
                    }
                    smallViews.setTextViewText(R.id.tv_news_title, news.showTitle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A custom theme recolours text. The _64 collapsed layout gets both titles coloured,
            // while the full collapsed layout and the expanded view get only the news title
            // coloured. The compact view is left as it is.
            if (ThemeUtils.isCustomTheme()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || DeviceInfo.isHarmonyOs()) {
                    val themeColors = ThemeUtils.getThemeColors(appContext)
                    remoteViews.setTextColor(
                        R.id.tv_push_title, themeColors.textColor
                    )
                    remoteViews.setTextColor(
                        R.id.tv_news_title, themeColors.textColor
                    )
                } else {
                    remoteViews.setTextColor(
                        R.id.tv_news_title, ThemeUtils.getThemeColors(appContext).textColor
                    )
                }
                bigViews.setTextColor(
                    R.id.tv_news_title, ThemeUtils.getThemeColors(appContext).textColor
                )
            }
            // channel follows the sound/vibration settings; muted users always get the mute channel
            val channelId = if (PushNotifier.isMaxChannel(config)) {
                // Max-channel configs take their channel from ChannelIdHelper and skip both the
                // sound mapping and the user mute check.
                ChannelIdHelper.getChannelId(config)
            } else {
                // Mapping of needSound/needVibrate: 1/0 gives sound only, 0/1 vibration only and
                // 0/0 mute. 1/1 and any other values keep sound plus vibration.
                var soundChannel = "notification_sound_vibration"
                if (config.needSound == 1 && config.needVibrate == 0) {
                    soundChannel = "notification_sound_only"
                }
                if (config.needSound == 0 && config.needVibrate == 1) {
                    soundChannel = "notification_vibration_only"
                }
                if (config.needSound == 0 && config.needVibrate == 0) {
                    soundChannel = "notification_mute"
                }
                val user = UserCenter.getUser()
                // When there is no user, the user counts as not muted.
                if (user == null || !user.isMute) soundChannel else "notification_mute"
            }
            val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)
            builder.setSmallIcon(R.drawable.ic_notice)
            builder.setColor(appContext.getColor(R.color.c5))
            builder.setAutoCancel(true)
            // The group key is unique per build, "push_" followed by the current milliseconds, so
            // successive pushes are not grouped with each other.
            builder.setGroup("push_" + System.currentTimeMillis())
            builder.setContentTitle(news.showTitle)
            builder.setContentText(news.showTitle)
            // Here smallViews can be null only below Android 12, so the collapsed view is used
            // there. On 12 and later the compact view fills both the heads-up and the normal slot.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || smallViews == null) {
                builder.setCustomHeadsUpContentView(remoteViews)
                builder.setCustomContentView(remoteViews)
            } else {
                builder.setCustomHeadsUpContentView(smallViews)
                builder.setCustomContentView(smallViews)
            }
            builder.setCustomBigContentView(bigViews)
            // Tapping the body uses its own intent, separate from the buttons, and passes the raw
            // pushType string.
            builder.setContentIntent(
                PushPendingIntents.historyTodayLocalPendingIntent(
                    appContext, news, config.pushType
                )
            )
            // A full-screen intent needs both the device check and useAc equal to 1; otherwise the
            // notification has none.
            if (DeviceCompat.canUseFullScreenIntent2(appContext)) {
                config.useAc
                if (config.useAc == 1) {
                    builder.setFullScreenIntent(
                        PushPendingIntents.historyTodayPendingIntent(
                            appContext, false, ""
                        ), true
                    )
                }
            }
            // After a successful build, the stored ids are written: -2 under the ac key and 10008
            // under the push id key. A failure in either write is caught on its own and does not
            // drop the notification.
            notification = builder.build()
            try {
                MMKV.defaultMMKV()
                    .encode("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("intent_key_push_id", 10008)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (th: Throwable) {
            // Any error above, including Throwables that are not Exceptions, leaves notification
            // null, and LocalPushHistoryTask still receives it.
            th.printStackTrace()
            notification = null
        }
        // Posting always continues through a new MainScope with the notification or null, the same
        // config and the HistoryTodayNews_Local source tag.
        MainScope().launch {
            LocalPushHistoryTask(
                notification,
                config,
                notificationManagerCompat,
                "HistoryTodayNews_Local",
                news
            ).start()
        }
    }
}
