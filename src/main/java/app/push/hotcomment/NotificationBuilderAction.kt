/*
 * Builds and posts a custom-layout push notification for one news item. The class is a function of
 * a nullable Bitmap, so it can be called with the item's image or with null. It picks the title,
 * single-line body text and comment button label. It fills a big and a normal RemoteViews, plus a
 * compact header view on Android 12+. It then chooses a channel from the push config and the
 * user's mute and do-not-disturb settings, posts under the news id, and finally records the show
 * with the task.
 */
package app.push.hotcomment

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.network.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import fcm.FcmNotifyManager
import app.language.LanguageManager
import app.notice.PushNotifier
import app.notice.PushPendingIntents
import app.util.CountFormatter
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.ChannelIdHelper
import java.util.regex.Pattern

/**
 * Each instance holds one news item, its push config, the event source string and the task that
 * records the show, so it serves a single notification.
 */
class NotificationBuilderAction(
    private val news: News,
    private val config: PushConfig,
    private val eventFun: String,
    private val task: PushNotifyTask
) : (Bitmap?) -> Unit {

    /**
     * With a null bitmap, every layout shows iv_news_logo in place of the picture; with a bitmap,
     * the logo is hidden and the image fills iv_news.
     */
    /** The push header: a custom push's own title, else the outlet, else the generic news title. */
    private fun getNoticeTitle(news: News): String =
        news.customInfo?.title?.takeIf { news.isCustomNewsForPush() && it.isNotEmpty() }
            ?: news.mediaName.ifEmpty { NewsApplication.INSTANCE.getString(R.string.App_News_Media_Title) }

    override fun invoke(bitmap: Bitmap?) {
        FcmNotifyManager.trimNotifications()
        with(PushNotifier) {
            val context = NewsApplication.INSTANCE.applicationContext

            // Any failure while building or posting is caught and printed here, so the
            // recordPushShow call after the try still runs even when nothing was posted.
            try {
                // Notice type "9" or a custom push switches to the b layouts and takes the title
                // from customInfo instead of news.title.
                val hasCustomInfo =
                    news.noticeType == "9" || news.isCustomNewsForPush()
                // Ten or more comments counts as hot: 10 shows the App_Comment_Total label with
                // the formatted count, while 9 shows the generic App_Comment_Add label.
                val isHotNews = news.commentCount >= 10
                if (hasCustomInfo) {
                    // customInfo is filled from its JSON before anything reads it, and every later
                    // title and content read of customInfo depends on this assignment.
                    news.customInfo = news.getCustomInfoFromJson()
                }
                // Report id passed to the click intents, chosen by the push source
                val report = when (eventFun) {
                    "Video_Local" -> 30019
                    "News_EditNews_Local", "News_coustom_Local" -> 30014
                    else -> 30003
                }
                // This one integer serves as the notification id, the manager lookup key and the
                // id of every PendingIntent built below.
                val newsId = news.newsId.toInt()
                news.pushGroup
                val noticeTitle = getNoticeTitle(news)
                val commentText =
                    if (isHotNews) context.getString(
                        R.string.App_Comment_Total,
                        CountFormatter.formatCount(news.commentCount.toLong())
                    ) else context.getString(R.string.App_Comment_Add)
                val tv_not_interested = context.getString(R.string.App_Not_Interested)
                // Custom pushes take their body from customInfo.content and all others from
                // news.content; a null source yields an empty string.
                val content = if (news.isCustomNewsForPush()) {
                    news.customInfo?.content?.let {
                        // Strips every line break so the body stays on one line, for example
                        // "a\r\nb" becomes "ab"; \r\n is tried first, so a CRLF pair is removed as
                        // one match.
                        val pattern =
                            Pattern.compile("""\r\n|\r|\n|\n\r""")
                        val matcher = pattern.matcher(it)
                        // find() only decides whether to replace; when no break is present, the
                        // original string is kept.
                        val tmpContent = if (matcher.find()) {
                            matcher.replaceAll("")
                        } else {
                            it
                        }
                        // If stripping left nothing because the text was only line breaks, the raw
                        // text is used instead, so "\n" stays "\n".
                        tmpContent.ifEmpty {
                            it
                        }
                    } ?: ""
                } else {
                    // The same line-break stripping is applied here to news.content.
                    news.content?.let {
                        val pattern =
                            Pattern.compile("""\r\n|\r|\n|\n\r""")
                        val matcher = pattern.matcher(it)
                        val tmpContent = if (matcher.find()) {
                            matcher.replaceAll("")
                        } else {
                            it
                        }
                        tmpContent.ifEmpty {
                            it
                        }
                    } ?: ""
                }

                // On Android 10+ without the legacy-layout device flag, the collapsed view reuses
                // the 200 layouts; otherwise it falls back to a_64, even for custom info.
                val normalLayoutId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.needsLegacyLayout()) {
                        if (hasCustomInfo)
                            R.layout.layout_normal_notification_b_200
                        else
                            R.layout.layout_normal_notification_a_200
                    } else {
                        R.layout.layout_normal_notification_a_64
                    }
                // The expanded view always uses a 200 layout: b for custom info and a otherwise.
                val bigLayoutId =
                    if (hasCustomInfo)
                        R.layout.layout_normal_notification_b_200
                    else
                        R.layout.layout_normal_notification_a_200

                val bigRemoteViews = RemoteViews(context.packageName, bigLayoutId)
                // On Android 12+ the title_ll row is hidden in both the big and the normal view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bigRemoteViews.setViewVisibility(R.id.title_ll, View.GONE)
                }
                bigRemoteViews.setTextViewText(R.id.tv_group, noticeTitle)
                if (hasCustomInfo) {
                    bigRemoteViews.setTextViewText(R.id.tv_title, news.customInfo?.title)
                } else {
                    bigRemoteViews.setTextViewText(R.id.tv_title, news.title)
                }
                bigRemoteViews.setTextViewText(R.id.tv_content, content)
                if (bitmap == null) {
                    bigRemoteViews.setViewVisibility(
                        R.id.iv_news_logo,
                        View.VISIBLE
                    )
                } else {
                    bigRemoteViews.setViewVisibility(
                        R.id.iv_news_logo,
                        View.GONE
                    )
                    bigRemoteViews.setImageViewBitmap(R.id.iv_news, bitmap)
                }
                // setNewsTypeIcon is reached through the with(PushNotifier) scope.
                setNewsTypeIcon(bigRemoteViews, news)
                bigRemoteViews.setTextViewText(R.id.btn_comment_count, commentText)
                bigRemoteViews.setTextViewText(R.id.btn_not_interested, tv_not_interested)
                // The comment button opens the news with the report id, while the not-interested
                // button gets its own intent from newsTypeSixPendingIntent.
                bigRemoteViews.setOnClickPendingIntent(
                    R.id.btn_comment_count, PushPendingIntents.newsPushPendingIntent(
                        context,
                        newsId,
                        report,
                        news,
                        eventFun
                    )
                )
                bigRemoteViews.setOnClickPendingIntent(
                    R.id.btn_not_interested,
                    PushPendingIntents.newsTypeSixPendingIntent(context, newsId, news, eventFun)
                )

                // The collapsed view repeats the same bindings on its own RemoteViews, because it
                // can use a different layout than the big view.
                val normalRemoteViews = RemoteViews(context.packageName, normalLayoutId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    normalRemoteViews.setViewVisibility(R.id.title_ll, View.GONE)
                }
                normalRemoteViews.setTextViewText(R.id.tv_group, noticeTitle)
                when {
                    hasCustomInfo -> {
                        normalRemoteViews.setTextViewText(R.id.tv_title, news.customInfo?.title)
                    }
                    else -> {
                        normalRemoteViews.setTextViewText(R.id.tv_title, news.title)
                    }
                }
                normalRemoteViews.setTextViewText(R.id.tv_content, content)
                if (bitmap == null) {
                    normalRemoteViews.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                } else {
                    normalRemoteViews.setViewVisibility(R.id.iv_news_logo, View.GONE)
                    normalRemoteViews.setImageViewBitmap(R.id.iv_news, bitmap)
                }
                setNewsTypeIcon(normalRemoteViews, news)
                normalRemoteViews.setTextViewText(R.id.btn_comment_count, commentText)
                normalRemoteViews.setTextViewText(R.id.btn_not_interested, tv_not_interested)
                normalRemoteViews.setOnClickPendingIntent(
                    R.id.btn_comment_count, PushPendingIntents.newsPushPendingIntent(
                        context,
                        newsId,
                        report,
                        news,
                        eventFun
                    )
                )
                normalRemoteViews.setOnClickPendingIntent(
                    R.id.btn_not_interested,
                    PushPendingIntents.newsTypeSixPendingIntent(context, newsId, news, eventFun)
                )

                // The languages jp, kr, in and hi get the _48_1 variant of the compact layout, and
                // every other language gets _48.
                val layout48 = when (LanguageManager.language) {
                    "jp", "kr", "in", "hi" -> R.layout.layout_normal_notification_a_48_1
                    else -> R.layout.layout_normal_notification_a_48
                }
                // The header view exists only on Android 12+; it carries the group, title, image
                // and type icon, but no body text or buttons.
                var headerRemoteViews: RemoteViews? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    headerRemoteViews = RemoteViews(context.packageName, layout48)
                    headerRemoteViews.setTextViewText(R.id.tv_group, noticeTitle)
                    when {
                        hasCustomInfo -> {
                            headerRemoteViews.setTextViewText(
                                R.id.tv_title,
                                news.customInfo?.title
                            )
                        }
                        else -> {
                            headerRemoteViews.setTextViewText(R.id.tv_title, news.title)
                        }
                    }
                    if (bitmap == null) {
                        headerRemoteViews.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        headerRemoteViews.setViewVisibility(R.id.iv_news_logo, View.GONE)
                        headerRemoteViews.setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    setNewsTypeIcon(headerRemoteViews, news)
                }

                // Max-channel configs resolve their channel through SoundChannelInfo; otherwise
                // the sound and vibrate flags pick one of four channels, for example needSound 1
                // with needVibrate 0 gives notification_sound_only.
                val channelId = if (isMaxChannel(config)) {
                    ChannelIdHelper.getChannelId(config)
                } else {
                    // The channel stays sound plus vibration unless a check below matches, which
                    // includes flag values other than 0 and 1.
                    var channel = "notification_sound_vibration"
                    if (config.needSound == 1 && config.needVibrate == 0) {
                        channel = "notification_sound_only"
                    }
                    if (config.needSound == 0 && config.needVibrate == 1) {
                        channel = "notification_vibration_only"
                    }
                    if (config.needSound == 0 && config.needVibrate == 0) {
                        channel = "notification_mute"
                    }
                    // A muted user overrides every flag, and because this check comes last it
                    // always wins.
                    if (UserCenter.getUser()?.isMute == true) {
                        channel = "notification_mute"
                    }
                    channel
                }
                // run returns the value of its last call, setDeleteIntent, so style ends up as the
                // fully configured builder.
                val style = NotificationCompat.Builder(context, channelId).run {
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(context.getColor(R.color.c5))
                    var bSilentNotice = false
                    // Only users in DND mode are silenced, and only inside the window checked
                    // below; outside it the notification keeps its channel's sound.
                    if (UserCenter.getUser()?.isDNDMode == true) {
                        // Do-not-disturb hours: 23:00 until 07:00
                        val secondsOfDay = DateUtils.secondsOfDay
                        // Windows are counted in seconds since midnight, 82800 up to 86400 and 0
                        // up to 25200, so 06:59:59 (25199) is silent and 07:00:00 (25200) is not.
                        if (secondsOfDay in 23 * 3600L until 24 * 3600L
                            || secondsOfDay in 0L until 7 * 3600L
                        ) {
                            bSilentNotice = true
                        }
                    }
                    setSilent(bSilentNotice)
                    setCategory("push_news")
                    // The plain title and text both use news.title, even for custom pushes.
                    setContentTitle(news.title)
                    setContentText(news.title)
                    // On Android 12+ the compact header serves as both the heads-up and the
                    // collapsed view; on older versions the normal view is collapsed and no
                    // heads-up view is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (headerRemoteViews != null)) {
                        setCustomHeadsUpContentView(headerRemoteViews)
                        setCustomContentView(headerRemoteViews)
                        setCustomBigContentView(bigRemoteViews)
                    } else {
                        setCustomContentView(normalRemoteViews)
                        setCustomBigContentView(bigRemoteViews)
                    }
                    // Tapping the body fires newsTypePendingIntent, and dismissing the
                    // notification fires the broadcast intent keyed by the same id.
                    setContentIntent(
                        PushPendingIntents.newsTypePendingIntent(
                            context, newsId,
                            report, 0, news, eventFun
                        )
                    )
                    val deleteIntent = PushPendingIntents.broadcastPendingIntent(context, newsId)
                    setDeleteIntent(deleteIntent)
                }
                val notification = style.build()
                // Posting again with the same id replaces an earlier notification for the same
                // news.
                cancelNotice(newsId).notify(newsId, notification)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // This call sits outside the try, so the show is recorded even when building or
            // posting threw.
            PushNotifyTask.recordPushShow(task, news, config, eventFun)
        }
    }
}
