/*
 * Builds and posts a hot-comment push notification for one news item once its cover image, or
 * null, is supplied. invoke first loads commentator avatars on the calling thread, then fills up
 * to three RemoteViews with the same title, comment count, hot comment, image and avatars,
 * choosing layouts by SDK level, device and language. It picks a notification channel from the
 * push config and the user's mute state, and marks the notification silent inside the
 * do-not-disturb window. Exceptions while building or posting are caught and dropped, and
 * afterwards the show is recorded whenever a config exists.
 */
package app.push.hotcomment

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.tencent.mmkv.MMKV
import app.language.LanguageManager
import app.network.api.UserCenter
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo
import app.util.ImageUtils
import app.util.ThemeUtils
import app.util.dpToPx
import app.notice.PushNotifier
import app.notice.PushPendingIntents
import fcm.FcmNotifyManager

/**
 * Implements Function1 so an instance can be passed as a (Bitmap?) -> Unit callback, and calling
 * it builds and posts the notification. A null config selects the default channel path and skips
 * recording.
 */
class HotCommentNotifier(
    val news: News,
    val config: PushConfig?,
    val eventFun: String,
    val task: PushNotifyTask
) : Function1<Bitmap?, Unit> {

    override fun invoke(newsBitmap: Bitmap?) {
        Thread.currentThread().name
        news.pushGroup
        // Holds one entry per commentator in list order, with null where the photo URL is null or
        // empty. This keeps positions aligned with the commentator list handed to
        // setCommentatorAvatars. Each avatar is loaded at 20dp square before anything else is
        // built.
        val avatarList = mutableListOf<Bitmap?>()
        news.getCommentatorListFromJson()?.forEachIndexed { _, commentator ->
            commentator.photo
            // The elvis branch runs only when the URL is missing or empty. add on this list
            // returns true, so a successful let never falls through to add(null).
            commentator.photo?.takeIf { it.isNotEmpty() }?.let { url ->
                avatarList.add(
                    ImageUtils.loadUrlBitmap(
                        NewsApplication.INSTANCE,
                        url,
                        dpToPx(20).toInt(),
                        dpToPx(20).toInt()
                    )
                )
            } ?: avatarList.add(null)
        }
        // Runs outside the runCatching, as does avatar loading above, so an exception here escapes
        // invoke and skips recording.
        FcmNotifyManager.trimNotifications()
        val context = NewsApplication.INSTANCE.applicationContext
        // Any exception from here to the post is swallowed and leaves no notification. The
        // recording call at the end still runs afterwards.
        kotlin.runCatching {
            // The same id keys every PendingIntent below and the final cancel and notify, so the
            // actions and the dismissal refer to this notification.
            val notifyId = PushNotifier.nextNotifyId(news)
            // set layout
            val layoutId = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || DeviceInfo.isCompactNotificationDevice()) {
                R.layout.layout_hot_comment_notification_64
            } else {
                R.layout.layout_hot_comment_notification_200
            }
            val moreCommentLabel =
                context.getString(R.string.App_Discuss)
            val commentLabel =
                news.getHotCommentFromJson()?.let { it.userName + ": " + it.content } ?: ""
            val addCommentLabel = context.getString(R.string.App_Comment_Add)
            val likeLabel =
                context.getString(R.string.App_Like)
            val favLabel = context.getString(R.string.App_Collection)

            // Always built from the 200 layout, whatever the device, and used as the expanded view
            // on every SDK level.
            val newSdkLayout =
                RemoteViews(context.packageName, R.layout.layout_hot_comment_notification_200)
            newSdkLayout.setTextViewText(R.id.tv_title, news.title)
            newSdkLayout.setTextViewText(R.id.tv_comment, moreCommentLabel)
            newSdkLayout.setTextViewText(R.id.tv_comment_count, CountFormatter.formatCount(news.commentCount.toLong()))
            newSdkLayout.setTextViewText(R.id.tv_hot_comment, commentLabel)
            // With no image, the placeholder logo is shown. Otherwise the logo is hidden and the
            // bitmap fills iv_news, and each layout repeats this rule.
            if (newsBitmap == null) {
                newSdkLayout.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                newSdkLayout.setViewVisibility(R.id.iv_news_logo, View.GONE)
                newSdkLayout.setImageViewBitmap(R.id.iv_news, newsBitmap)
            }
            PushNotifier.setNewsTypeIcon(newSdkLayout, news)
            PushNotifier.setCommentatorAvatars(newSdkLayout, avatarList, news)
            newSdkLayout.setTextViewText(R.id.btn_comment_count, addCommentLabel)
            newSdkLayout.setTextViewText(R.id.btn_like, likeLabel)
            newSdkLayout.setTextViewText(R.id.btn_collect, favLabel)
            // The three buttons open the add-comment, like and collect actions. The comment button
            // passes 30015, just as the content intent does.
            newSdkLayout.setOnClickPendingIntent(
                R.id.btn_comment_count,
                PushPendingIntents.newsPushPendingIntent(context, notifyId, 30015, news, eventFun)
            )
            newSdkLayout.setOnClickPendingIntent(
                R.id.btn_like,
                PushPendingIntents.newsTypeThreePendingIntent(context, notifyId, news, eventFun)
            )
            newSdkLayout.setOnClickPendingIntent(
                R.id.btn_collect,
                PushPendingIntents.newsTypeFourPendingIntent(context, notifyId, news, eventFun)
            )

            // Filled the same way as newSdkLayout but from layoutId, and used as the collapsed
            // view only below Android 12.
            val customLayout = RemoteViews(context.packageName, layoutId)
            customLayout.setTextViewText(R.id.tv_title, news.title)
            customLayout.setTextViewText(R.id.tv_comment, moreCommentLabel)
            customLayout.setTextViewText(
                R.id.tv_comment_count,
                CountFormatter.formatCount(news.commentCount.toLong())
            )
            customLayout.setTextViewText(R.id.tv_hot_comment, commentLabel)
            if (newsBitmap == null) {
                customLayout.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                customLayout.setViewVisibility(R.id.iv_news_logo, View.GONE)
                customLayout.setImageViewBitmap(R.id.iv_news, newsBitmap)
            }
            PushNotifier.setNewsTypeIcon(customLayout, news)
            PushNotifier.setCommentatorAvatars(customLayout, avatarList, news)
            customLayout.setTextViewText(R.id.btn_comment_count, addCommentLabel)
            customLayout.setTextViewText(R.id.btn_like, likeLabel)
            customLayout.setTextViewText(R.id.btn_collect, favLabel)
            customLayout.setOnClickPendingIntent(
                R.id.btn_comment_count,
                PushPendingIntents.newsPushPendingIntent(context, notifyId, 30015, news, eventFun)
            )
            customLayout.setOnClickPendingIntent(
                R.id.btn_like,
                PushPendingIntents.newsTypeThreePendingIntent(context, notifyId, news, eventFun)
            )
            customLayout.setOnClickPendingIntent(
                R.id.btn_collect,
                PushPendingIntents.newsTypeFourPendingIntent(context, notifyId, news, eventFun)
            )

            // collapsed view for Android 12 and above

            //WARNING remoteDeprecated may be null

            var remoteDeprecated: RemoteViews? = null
             // The language codes "jp", "kr", "in" and "hi" take the 48_1 layout, and all others
             // take the 48 layout. The choice only matters from Android 12 on.
             val layoutID =
                if (LanguageManager.languageCode != "jp" && LanguageManager.languageCode != "kr"
                    && LanguageManager.languageCode != "in" && LanguageManager.languageCode != "hi"
                ) {
                    R.layout.layout_hot_comment_notification_48
                } else {
                    R.layout.layout_hot_comment_notification_48_1
                }

            // This view gets text, image and avatars, but no button labels or click intents,
            // unlike the other two layouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteDeprecated = RemoteViews(context.packageName, layoutID)
                remoteDeprecated.setTextViewText(R.id.tv_title, news.title)
                remoteDeprecated.setTextViewText(R.id.tv_comment, moreCommentLabel)
                remoteDeprecated.setTextViewText(
                    R.id.tv_comment_count,
                    CountFormatter.formatCount(news.commentCount.toLong())
                )
                remoteDeprecated.setTextViewText(R.id.tv_hot_comment, commentLabel)
                if (newsBitmap == null) {
                    remoteDeprecated.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                } else {
                    remoteDeprecated.setViewVisibility(R.id.iv_news_logo, View.GONE)
                    remoteDeprecated.setImageViewBitmap(R.id.iv_news, newsBitmap)
                }
                PushNotifier.setNewsTypeIcon(remoteDeprecated, news)
                PushNotifier.setCommentatorAvatars(remoteDeprecated, avatarList, news)
            }

            // Only customLayout is recolored, so the views used on Android 12 and above keep their
            // layout colors.
            if (ThemeUtils.shouldOverrideTextColor()){
                customLayout.setTextColor(R.id.tv_title,ThemeUtils.notificationColors(context).primaryColor)
                customLayout.setTextColor(R.id.tv_hot_comment,ThemeUtils.notificationColors(context).primaryColor)
                customLayout.setTextColor(R.id.tv_content,ThemeUtils.notificationColors(context).secondaryColor)
            }

            // Max-priority configs take their channel from ChannelIdHelper. Otherwise the channel
            // starts as sound-and-vibration and is narrowed by the config flags. For example,
            // needSound 1 with needVibrate 0 gives the sound-only channel, while flags outside 0
            // and 1, or a null config, keep the default.
            val channelId: String =
                if (PushNotifier.isMaxChannel(config))
                    ChannelIdHelper.getChannelId(config)
                else {
                    var channelId =
                        "notification_sound_vibration"

                    if (config != null) {
                        if (config.needSound == 1 && config.needVibrate == 0) {
                            channelId =
                                "notification_sound_only"
                        }
                        if (config.needSound == 0 && config.needVibrate == 1) {
                            channelId =
                                "notification_vibration_only"
                        }
                        if (config.needSound == 0 && config.needVibrate == 0) {
                            channelId =
                                "notification_mute"
                        }
                    }
                    // Within this branch a muted user overrides the config, so needSound 1 with
                    // isMute true still ends on the mute channel.
                    if (UserCenter.getUser()?.isMute == true) {
                        channelId =
                            "notification_mute"
                    }
                    channelId
                }
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, channelId)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.ic_notice)
                    .setColor(context.getColor(R.color.c5))

            // do-not-disturb window in seconds of the day: 23:00-24:00 and 00:00-07:00
            val isDoNotDisturbTime = UserCenter.getUser()?.isDNDMode == true &&
                DateUtils.secondsOfDay.run {
                    (82800L <= this && this < 86400L)
                            || (0L <= this && this < 25200L)
                }

            // For example, secondsOfDay 84600 falls in the first range and 3600 in the second, so
            // with DND mode on the notification is posted silently, while 30000 matches neither.
            // The channel itself stays unchanged.
            if (isDoNotDisturbTime) {
                notificationBuilder.setSilent(true)
            }

            // The group key carries the current milliseconds, so notifications posted in different
            // milliseconds never share a group.
            notificationBuilder.setGroup("push_" + System.currentTimeMillis())
            // On Android 12 and above the 48 layout serves as both the heads-up and the collapsed
            // view. Below that, customLayout is the collapsed view, and newSdkLayout is the
            // expanded view in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteDeprecated != null) {
                notificationBuilder.setCustomHeadsUpContentView(remoteDeprecated)
                    .setCustomContentView(remoteDeprecated)
                    .setCustomBigContentView(newSdkLayout)
            } else {
                notificationBuilder.setCustomContentView(customLayout)
                    .setCustomBigContentView(newSdkLayout)
            }
            // A plain title is set alongside the custom views.
            notificationBuilder.setContentTitle(news.title)
            // Tapping the body opens the news through newsTypePendingIntent, with the same
            // notifyId and code 30015.
            notificationBuilder.setContentIntent(
                PushPendingIntents.newsTypePendingIntent(
                    context,
                    notifyId,
                    30015,
                    0,
                    news, eventFun
                )
            )
            // Dismissing the notification fires a broadcast keyed by notifyId.
            notificationBuilder.setDeleteIntent(
                PushPendingIntents.broadcastPendingIntent(context, notifyId)
            )

            val notification = notificationBuilder.build()
            // Cancels any notice already under notifyId, then posts the new one under the same id
            // through the returned object.
            PushNotifier.cancelNotice(notifyId).notify(notifyId, notification)

            // Wrapped separately so that a storage failure is dropped without reaching the outer
            // handler. By this point the notification is already posted.
            kotlin.runCatching {
                MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
            }.onFailure { it.toString() }
        }.onFailure {
            it.toString()
        }
        // Sits outside the try, so the show is recorded whenever config is non-null, even if
        // building or posting failed.
        config?.let { PushNotifyTask.recordPushShow(task, news, it, eventFun) }
    }
}
