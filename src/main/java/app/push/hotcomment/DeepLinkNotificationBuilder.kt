/*
 * Builds and posts a news notification with custom RemoteViews once a cover bitmap is available,
 * acting as a (Bitmap?) -> Unit callback that receives that bitmap. Nothing is posted when the
 * bitmap is null or the news has no original image URL. Layouts depend on the API level: Android
 * 12 and later use a heads-up layout and a separate big layout, while earlier versions use a
 * collapsed view plus the deep-link big view. After posting under the fixed id 40001, the show is
 * reported to analytics and to two event trackers.
 */
package app.push.hotcomment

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
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import app.notice.PushNotifier
import app.notice.PushPendingIntents
import app.util.Analytics
import app.util.ChannelIdHelper
import app.util.DeviceUtils
import app.util.ThemeUtils
import java.util.regex.Pattern

class DeepLinkNotificationBuilder(private val news: News) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        var image = bitmap
        // An empty original image URL discards any bitmap passed in, which suppresses the whole
        // notification below.
        if (news.orgImgUrl.isEmpty()) {
            image = null
        }
        if (image != null) {
            val ctx = NewsApplication.INSTANCE.applicationContext
            // Strip line breaks; keep the original text if nothing would remain
            val content = news.content?.let { content ->
                Pattern.compile("\r\n|\r|\n|\n\r").matcher(content).apply {
                    find()
                }.replaceAll("").takeIf {
                    // Example: "a\nb" becomes "ab"; content that is only "\r\n" would become
                    // empty, so it falls back to the untouched "\r\n"; null content yields "".
                    it.isNotEmpty()
                } ?: content
            } ?: ""
            // Collapsed layout for the pre-12 path: the 200 deep-link layout on Android 10+ unless
            // the device asks for compact notifications, otherwise the a_64 layout.
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.useCompactNotification()) {
                R.layout.layout_normal_notification_deeplink_200
            } else {
                R.layout.layout_normal_notification_a_64
            }
            // Expanded view below Android 12; unlike the other views it leaves the news logo
            // visible.
            val deelinkBig =
                RemoteViews(ctx.packageName, R.layout.layout_normal_notification_deeplink_200).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    setTextViewText(R.id.tv_content, content)
                    setImageViewBitmap(R.id.iv_news, image)
                    PushNotifier.setNewsTypeIcon(this, news)
                }
            val big = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(ctx.packageName, R.layout.layout_normal_notification_12_big).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    setTextViewText(R.id.tv_content, content)
                    setViewVisibility(R.id.iv_news_logo, View.GONE)
                    setImageViewBitmap(R.id.iv_news, image)
                    PushNotifier.setNewsTypeIcon(this, news)
                }
            } else {
                null
            }
            val limit = RemoteViews(ctx.packageName, layout).apply {
                setTextViewText(R.id.tv_title, news.title)
                setTextViewText(R.id.tv_content, content)
                setViewVisibility(R.id.iv_news_logo, View.GONE)
                setImageViewBitmap(R.id.iv_news, image)
                PushNotifier.setNewsTypeIcon(this, news)
            }
            // The heads-up view exists only on Android 12+ and carries the title but no content
            // text.
            val headsUp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(ctx.packageName, R.layout.layout_normal_notification_a_48).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    setViewVisibility(R.id.iv_news_logo, View.GONE)
                    setImageViewBitmap(R.id.iv_news, image)
                    PushNotifier.setNewsTypeIcon(this, news)
                }
            } else {
                null
            }
            // Theme colours are applied only to the collapsed pre-12 view.
            if (ThemeUtils.hasCustomTextColors()) {
                limit.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.getNotificationColors(ctx).titleColor
                )
                limit.setTextColor(
                    R.id.tv_content,
                    ThemeUtils.getNotificationColors(ctx).contentColor
                )
            }
            // The channel is ensured before the builder references it; the mute flag defaults to
            // false when there is no user.
            ChannelIdHelper.createChannel(
                ctx, "deep_link_news_push", "deepLink Notification",
                4, UserCenter.getUser()?.isMute ?: false
            )
            val notification = NotificationCompat.Builder(ctx, "deep_link_news_push")
                .apply {
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(ctx.getColor(R.color.c5))
                    if (ChannelIdHelper.shouldSilence()) {
                        setSilent(true)
                    }
                    // A timestamp group key gives each post its own group, so it is not bundled
                    // with other pushes.
                    setGroup("push_${System.currentTimeMillis()}")
                    // headsUp is non-null exactly on Android 12+, so this branch follows the API
                    // level; there the 48 layout serves as both the heads-up and the collapsed
                    // view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && headsUp != null) {
                        setCustomHeadsUpContentView(headsUp)
                        setCustomContentView(headsUp)
                        setCustomBigContentView(big)
                    } else {
                        setCustomContentView(limit)
                        setCustomBigContentView(deelinkBig)
                    }
                    setContentTitle(news.title)
                    setContentText(news.title)
                    setContentIntent(
                        PushPendingIntents.newsTypePendingIntent(
                            ctx,
                            40001,
                            30011,
                            0,
                            news,
                            "DeepLink_Local"
                        )
                    )
                    setDeleteIntent(
                        PushPendingIntents.broadcastPendingIntent(
                            ctx,
                            40001
                        )
                    )
                    setOngoing(true)
                }.build()
            // The fixed id 40001 makes a new post replace an earlier one from this builder instead
            // of stacking.
            NotificationManagerCompat.from(NewsApplication.INSTANCE)
                .notify(40001, notification)
            Analytics.logEvent("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent("DeepLink_Local")
            NewsletterEvent.onShowEvent(news.newsId, news.resId, NewsletterEvent.FROM_PUSH_LOCAL)
        }
    }
}
