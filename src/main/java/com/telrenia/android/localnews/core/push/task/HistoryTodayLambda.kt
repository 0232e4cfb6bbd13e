/*
 * Builds and posts the "today in history" news notification after its image load, taking the
 * bitmap, or null, as its single argument. The flow first checks whether notices are allowed for
 * the push's screen status. It then fills up to three RemoteViews from the same News, picks a
 * channel, silences the notification in do-not-disturb hours, optionally attaches a full-screen
 * intent, and posts it under the fixed id 10008. Any throw while building yields no notification
 * and a failure code, while a successful post is followed by show bookkeeping in preferences, MMKV
 * and analytics and then a background full-content coroutine.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.network.api.UserCenter
import ads.control.AdManager
import fcm.FcmNotifyManager
import app.push.hotcomment.fullContentNewsCoroutine
import app.language.LanguageManager
import app.notice.PushNotifier as PushNotificationHelper
import app.notice.PushPendingIntents
import app.util.Analytics
import app.util.AppDispatchers
import app.storage.PrefStore
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils as DeviceInfo
import app.util.ThemeUtils

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.launch

/**
 * One-argument callback holding the push, its news item and its config; the caller passes the
 * loaded bitmap, or null when there is none, to invoke.
 */
class HistoryTodayLambda(
    private val notifier: PushNotifier,
    private val fcmPush: FcmPush,
    private val news: News,
    private val pushConfig: PushConfig
) : Lambda<Unit>(1), Function1<Bitmap?, Unit> {

    /**
     * Returns nothing; success or failure shows only in the analytics events and bookkeeping
     * below. If the notifier refuses notices for fcmPush.screenStatus, nothing is built and the
     * disabled code is logged.
     */
    override fun invoke(bitmap: Bitmap?) {
        val noticeEnabled = notifier.isNoticeEnabled(fcmPush.screenStatus)
        val noticeType = news.noticeType
        if (noticeEnabled) {
            val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            val context: Context = NewsApplication.INSTANCE
            // The whole build sits in one try that catches Throwable. A failing resource lookup,
            // layout call or builder step therefore makes notification null, which maps to
            // CODE_BUILD_FAILED later, instead of crashing the caller.
            val notification: Notification? = try {
                val apiLevel = Build.VERSION.SDK_INT
                // The collapsed layout with buttons needs API 29 or newer on a ROM that
                // isCustomRom does not flag, and every other device gets the _64 layout. The same
                // test at the button step below keeps button text and click intents off that
                // layout.
                val layoutResId = if (apiLevel >= Build.VERSION_CODES.Q && !DeviceInfo.isCustomRom()) {
                    R.layout.layout_history_today_new_notification
                } else {
                    R.layout.layout_history_today_new_notification_64
                }
                // At 10 or more comments the button shows the formatted total, so 10 passes 10L to
                // CountFormatter; at 9 or fewer it shows the add-comment prompt.
                val needDynamicText = news.commentCount >= 10
                val commentBtnText = if (needDynamicText) {
                    context.getString(R.string.App_Comment_Total, CountFormatter.formatCount(news.commentCount.toLong()))
                } else {
                    context.getString(R.string.App_Comment_Add)
                }
                val disinterestedBtnText = context.getString(R.string.App_Not_Interested)

                val remoteViews = RemoteViews(NewsApplication.INSTANCE.packageName, layoutResId).also {
                    it.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                    it.setTextViewText(R.id.tv_time, DateUtils.formatDateWithWeekday(context, news.dayTime))
                    // A null bitmap leaves iv_news untouched and shows the iv_news_logo
                    // placeholder; a real bitmap hides the placeholder and fills iv_news.
                    if (bitmap == null) {
                        it.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        it.setViewVisibility(R.id.iv_news_logo, View.GONE)
                        it.setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    if (news.isVideoNews()) {
                        it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        it.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                    } else if (news.isVoiceNews()) {
                        it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        it.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                    } else {
                        it.setViewVisibility(R.id.iv_type, View.GONE)
                    }
                    it.setTextViewText(R.id.tv_news_title, news.showTitle)
                    if (apiLevel >= Build.VERSION_CODES.Q && !DeviceInfo.isCustomRom()) {
                        it.setTextViewText(R.id.btn_comment_count, commentBtnText)
                        it.setTextViewText(R.id.btn_not_interested, disinterestedBtnText)
                        // The third argument is the news id as an Int plus 30025, so id 120 gives
                        // 30145; 10008 is the same literal that notify uses below.
                        val clickCommentPI = PushPendingIntents.newsPushPendingIntent(
                            context,
                            10008,
                            news.id.toInt() + 30025,
                            news,
                            "HistoryTodayNews"
                        )
                        it.setOnClickPendingIntent(R.id.btn_comment_count, clickCommentPI)
                        // 不喜欢
                        val clickDisinterestedPI = PushPendingIntents.newsTypeSixPendingIntent(
                            context,
                            10008,
                            news,
                            "HistoryTodayNews"
                        )
                        it.setOnClickPendingIntent(R.id.btn_not_interested, clickDisinterestedPI)
                    }
                }

                // The expanded view always uses the full layout with both buttons and their click
                // intents, whatever the API level or ROM, and both builder branches below use it
                // as the big content view.
                val bigViewBasic = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_history_today_new_notification
                ).also {
                    it.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                    it.setTextViewText(R.id.tv_time, DateUtils.formatDateWithWeekday(context, news.dayTime))
                    if (bitmap == null) {
                        it.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        it.setViewVisibility(R.id.iv_news_logo, View.GONE)
                        it.setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    if (news.isVideoNews()) {
                        it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        it.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                    } else if (news.isVoiceNews()) {
                        it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        it.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                    } else {
                        it.setViewVisibility(R.id.iv_type, View.GONE)
                    }
                    it.setTextViewText(R.id.tv_news_title, news.showTitle)
                    it.setTextViewText(R.id.btn_comment_count, commentBtnText)
                    it.setTextViewText(R.id.btn_not_interested, disinterestedBtnText)
                    val clickCommentPI = PushPendingIntents.newsPushPendingIntent(
                        context,
                        10008,
                        news.id.toInt() + 30025,
                        news,
                        "HistoryTodayNews"
                    )
                    it.setOnClickPendingIntent(R.id.btn_comment_count, clickCommentPI)
                    // 不喜欢
                    val clickDisinterestedPI = PushPendingIntents.newsTypeSixPendingIntent(
                        context,
                        10008,
                        news,
                        "HistoryTodayNews"
                    )
                    it.setOnClickPendingIntent(R.id.btn_not_interested, clickDisinterestedPI)
                }

                // jp、kr、in、hi 使用另一套 48 布局
                val currentLanguage = LanguageManager.currentLanguage
                val advancedLayoutResId = if (currentLanguage != "jp" && currentLanguage != "kr" &&
                    currentLanguage != "in" && currentLanguage != "hi"
                ) {
                    R.layout.layout_history_today_new_notification_48
                } else {
                    R.layout.layout_history_today_new_notification_48_1
                }
                // Built only on API 31 or newer. Its own try means a failing setter leaves a
                // partly filled view instead of aborting the notification, and this layout gets no
                // button text or click intents.
                val bigViewAdvance = if (apiLevel >= Build.VERSION_CODES.S) {
                    RemoteViews(NewsApplication.INSTANCE.packageName, advancedLayoutResId).also {
                        try {
                            it.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                            it.setTextViewText(R.id.tv_time, DateUtils.formatDateWithWeekday(context, news.dayTime))
                            if (bitmap == null) {
                                it.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                            } else {
                                it.setViewVisibility(R.id.iv_news_logo, View.GONE)
                                it.setImageViewBitmap(R.id.iv_news, bitmap)
                            }
                            if (news.isVideoNews()) {
                                it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                                it.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                            } else if (news.isVoiceNews()) {
                                it.setViewVisibility(R.id.iv_type, View.VISIBLE)
                                it.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                            } else {
                                it.setViewVisibility(R.id.iv_type, View.GONE)
                            }
                            it.setTextViewText(R.id.tv_news_title, news.showTitle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    null
                }
                // In night mode the full-layout collapsed view recolors only the news title, while
                // the _64 view recolors both titles; the expanded view's news title is recolored
                // in either case.
                if (ThemeUtils.isNightMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceInfo.isCustomRom()) {
                        remoteViews.setTextColor(R.id.tv_news_title, ThemeUtils.colorsFor(context).primary)
                    } else {
                        val primary = ThemeUtils.colorsFor(context).primary
                        remoteViews.setTextColor(R.id.tv_push_title, primary)
                        remoteViews.setTextColor(R.id.tv_news_title, primary)
                    }
                    bigViewBasic.setTextColor(R.id.tv_news_title, ThemeUtils.colorsFor(context).primary)
                }
                // Notification channel id setting
                val channelId = if (PushNotificationHelper.isMaxChannel(pushConfig)) {
                    // Max-priority configs take their channel from ChannelIdHelper; other configs
                    // map their sound and vibrate flags in the branch below.
                    ChannelIdHelper.getChannelId(pushConfig)
                } else {
                    // Each later match overwrites the default. needSound 1 with needVibrate 0
                    // gives sound_only, 0 with 1 gives vibration_only, and 0 with 0 gives mute; 1
                    // with 1, or any other value such as 2, keeps sound_vibration.
                    var defaultValue = "notification_sound_vibration"
                    if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                        defaultValue = "notification_sound_only"
                    }
                    if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                        defaultValue = "notification_vibration_only"
                    }
                    if (pushConfig.needSound == 0 && pushConfig.needVibrate == 0) {
                        defaultValue = "notification_mute"
                    }
                    // A user flagged isMute gets the mute channel whatever the flags say; no user,
                    // or a user without the flag, keeps the mapped value.
                    if (UserCenter.getUser()?.isMute == true) "notification_mute" else defaultValue
                }

                // ----------------  构建通知栏 ------------
                val builder = NotificationCompat.Builder(
                    NewsApplication.INSTANCE,
                    channelId
                ).apply {
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(context.getColor(R.color.c5))
                    // 免打扰：23:00 至 07:00 之间静默
                    val user = UserCenter.getUser()
                    // Taking secondsOfDay as seconds since midnight, as the window above implies,
                    // 82800 is 23:00, 86400 is midnight and 25200 is 07:00. The window wraps
                    // midnight, hence two ranges. 23:30 (84600) and 06:59:59 (25199) are silenced,
                    // but 07:00 (25200) is not, and without a user in DND mode nothing is
                    // silenced.
                    val inQuietHours = if (user != null && user.isDNDMode) {
                        val secondsOfDay = DateUtils.secondsOfDay
                        secondsOfDay in 82800L until 86400L || secondsOfDay in 0L until 25200L
                    } else {
                        false
                    }
                    if (inQuietHours) {
                        setSilent(true)
                    }
                    setAutoCancel(true)
                    // The group key carries the current time in milliseconds, so each build gets a
                    // fresh group instead of joining earlier pushes.
                    setGroup("push_" + System.currentTimeMillis())
                    setTicker(news.showTitle)
                    setContentText(news.showTitle)

                    // From API 31 the advanced view serves as the collapsed and heads-up content,
                    // and below that remoteViews does; bigViewBasic is the expanded view either
                    // way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && bigViewAdvance != null) {
                        setCustomHeadsUpContentView(bigViewAdvance)
                        setCustomContentView(bigViewAdvance)
                        setCustomBigContentView(bigViewBasic)
                    } else {
                        setCustomHeadsUpContentView(remoteViews)
                        setCustomContentView(remoteViews)
                        setCustomBigContentView(bigViewBasic)
                    }
                    setContentIntent(PushPendingIntents.newsMainPendingIntent(context, news))
                }
                //  全屏
                if (DeviceCompat.canUseFullScreenIntent2(context) && pushConfig.useAc == 1) {
                    // Added only when DeviceCompat allows full-screen intents and the config sets
                    // useAc to 1. The intent carries the news pushId, and the true passed to
                    // setFullScreenIntent marks it high priority.
                    val fullNotifyIntent = PushPendingIntents.historyTodayPendingIntent(
                        context,
                        true,
                        news.pushId
                    )
                    builder.setFullScreenIntent(fullNotifyIntent, true)
                }
                val builtNotification = builder.build()
                // 重置全屏推送 ID
                try {
                    // Runs after build and before posting, so the key is set to -2 even if the
                    // post below fails. An MMKV error here is swallowed and does not fail the
                    // build.
                    MMKV.defaultMMKV()?.encode("intent_key_ac_push_id", -2)
                } catch (e: Exception) {
                    e.toString()
                }
                builtNotification
            } catch (throwable: Throwable) {
                // The throwable is turned into a string and dropped, and the null result becomes
                // CODE_BUILD_FAILED below.
                throwable.toString()
                null
            }

            // notify
            val resultCode = if (notification == null) {
                FcmNotifyManager.CODE_BUILD_FAILED
            } else {
                // resultCode is 0 once the notification is posted. A throw from trimming or posting
                // gives a failure code; one from the bookkeeping after it does not.
                var posted = false
                try {
                    FcmNotifyManager.trimNotifications()
                    // The id is fixed, so posting again replaces any History Today notification
                    // still shown from an earlier call rather than adding a second one.
                    notificationManager.notify(10008, notification)
                    posted = true
                    PrefStore.putLong("key_last_push_history_today_time", System.currentTimeMillis())
                    PrefStore.putString(
                        "key_last_push_history_today_date",
                        DateUtils.formatDateDmy(System.currentTimeMillis())
                    )
                    PrefStore.put("key_daily_paper_config", pushConfig)
                    // The screen is woken only when it is off and the config sets lightScreen to
                    // 1.
                    if (DeviceInfo.isScreenOff(NewsApplication.INSTANCE) && pushConfig.lightScreen == 1) {
                        DeviceInfo.wakeScreen(NewsApplication.INSTANCE)
                    }
                } catch (throwable: Throwable) {
                    throwable.toString()
                }
                if (posted) 0 else FcmNotifyManager.CODE_BUILD_FAILED
            }
            // The show bookkeeping runs only when a notification was built and posted.
            if (resultCode == 0) {
                notifier.cancelPush(fcmPush)
                // preLoadAds comes from parsing fcmPush's JSON config; a null parse skips the ad
                // preload.
                if (fcmPush.getPushConfigFromJson()?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logBehaviorEvents("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent("HistoryTodayNews", fcmPush.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", fcmPush.pushId)
                // Last-show times are kept only for pushes without the full-screen flag (useAc 0).
                // One timestamp feeds every key so they agree, and each write swallows its own
                // MMKV error.
                if (pushConfig.useAc == 0) {
                    val date = System.currentTimeMillis()
                    val statusTxt = fcmPush.screenStatus
                    val timeTxt = DateUtils.formatDateTimeColon(date)
                    // 通知栏
                    try {
                        MMKV.defaultMMKV()?.encode("key_fcm_push_last_show_time", date)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // 解锁
                    if (fcmPush.screenStatus == 4) {
                        try {
                            MMKV.defaultMMKV()?.encode("key_unlock_push_last_show_time", date)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    // 亮屏
                    if (fcmPush.screenStatus == 3) {
                        try {
                            MMKV.defaultMMKV()?.encode("key_bright_push_last_show_time", date)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
                // Launched on the IO scope and not awaited, so invoke returns before the coroutine
                // completes, and the coroutine's outcome cannot change resultCode.
                AppDispatchers.ioScope.launch { fullContentNewsCoroutine(fcmPush, notifier) }
                // The show count rises by one only on this success path.
                notifier.updateFcmShowCount(1)
            } else {
                // Here resultCode can only be CODE_BUILD_FAILED, which covers a failed build as
                // well as a failed trim or post.
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type", "HistoryTodayNews",
                    "PushID", fcmPush.pushId,
                    "Code", resultCode.toString()
                )
            }
        } else {
            // Reached when notices are off for this screen status; nothing was built or posted.
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type", "HistoryTodayNews",
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.CODE_NOTICE_DISABLED.toString()
            )
        }
    }
}
