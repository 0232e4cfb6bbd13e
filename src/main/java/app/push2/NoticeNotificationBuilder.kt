/*
 * Builds and posts a notice notification from a title, content, extra data and an optional bitmap.
 * It fills custom RemoteViews, applies theme colours, creates the channel, sets a tap intent to
 * the main activity and posts under a time-based id. Any exception while building means nothing is
 * posted.
 */
package app.push2

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.api.UserCenter
import app.util.ChannelIdHelper
import app.util.ThemeUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity

class NoticeNotificationBuilder(
    private val title: String,
    private val content: String,
    private val exData: Map<String, String>
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        var notification: Notification? = null
        val context = NewsApplication.INSTANCE.applicationContext
        try {
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_notice_notification_64)
            remoteViews.setTextViewText(R.id.tv_title, this.title)
            remoteViews.setTextViewText(R.id.tv_content, this.content)
            // Without a bitmap, the logo view is made visible instead of the image view being
            // filled.
            if (bitmap == null) {
                remoteViews.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                remoteViews.setImageViewBitmap(R.id.iv_news, bitmap)
            }
            // On Android 12 and later, a second layout (the 48 one) is built for the collapsed and
            // expanded views. Earlier versions get null here and use the 64 layout everywhere.
            val smallViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val views = RemoteViews(context.packageName, R.layout.layout_notice_notification_48)
                views.setTextViewText(R.id.tv_title, title)
                views.setTextViewText(R.id.tv_content, content)
                if (bitmap == null) {
                    views.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    views
                } else {
                    views.setImageViewBitmap(R.id.iv_news, bitmap)
                    views
                }
            } else {
                null
            }

            // Colours are overridden only when the theme defines custom notification colours, and
            // then on both layouts.
            if (ThemeUtils.hasCustomNotificationColors()) {
                remoteViews.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.notificationColors(context).titleColor
                )
                remoteViews.setTextColor(
                    R.id.tv_content,
                    ThemeUtils.notificationColors(context).contentColor
                )
                if (smallViews != null) {
                    smallViews.setTextColor(
                        R.id.tv_title,
                        ThemeUtils.notificationColors(context).titleColor
                    )
                    smallViews.setTextColor(
                        R.id.tv_content,
                        ThemeUtils.notificationColors(context).contentColor
                    )
                }
            }
            val user = UserCenter.getUser()
            // A missing user counts as not muted, and this flag is passed to channel creation.
            val isMute = user?.isMute ?: false
            ChannelIdHelper.createChannel(
                context,
                "notice_notification",
                "NOTICE Notification",
                4,
                isMute
            )
            val builder = NotificationCompat.Builder(
                context,
                "notice_notification"
            )
            builder.setSmallIcon(R.drawable.ic_notice)
            builder.setColor(context.getColor(R.color.c5))
            // setSilent(true) drops sound and vibration for this notification only.
            if (ChannelIdHelper.shouldSilence()) {
                builder.setSilent(true)
            }
            builder.setContentTitle(title)
            builder.setContentText(content)
            // A group key unique to the millisecond keeps each notice in its own group, so the
            // system does not bundle them together.
            builder.setGroup("push_" + System.currentTimeMillis())
            builder.setAutoCancel(true)
            // The heads-up view always uses the 64 layout. The collapsed and expanded views use
            // the 48 layout only when it was built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallViews != null) {
                builder.setCustomContentView(smallViews)
                builder.setCustomBigContentView(smallViews)
                builder.setCustomHeadsUpContentView(remoteViews)
            } else {
                builder.setCustomContentView(remoteViews)
                builder.setCustomBigContentView(remoteViews)
                builder.setCustomHeadsUpContentView(remoteViews)
            }
            var pendingIntent: PendingIntent? = null
            // If the intent or the PendingIntent cannot be created, the error is printed and the
            // notification is still posted, just with no tap action.
            try {
                val intent = MainActivity.createExtraIntent("10003", exData, 6)
                // FLAG_IMMUTABLE is needed from Android 12 on. FLAG_UPDATE_CURRENT with request
                // code 0 lets a later equal intent replace the extras of an existing
                // PendingIntent.
                pendingIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                            or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            builder.setContentIntent(pendingIntent)
            notification = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            notification = null
        }
        if (notification != null) {
            try {
                // The id is epoch seconds wrapped into the int range, so notices posted in the
                // same second share an id and the later one replaces the earlier. For example,
                // 5,000,000,000,500 ms gives 5,000,000,000 s, and 5,000,000,000 mod 2,147,483,647
                // is 705,032,706.
                val id =
                    ((System.currentTimeMillis() / 1000) % Integer.MAX_VALUE).toInt()
                NotificationManagerCompat.from(
                    NewsApplication.INSTANCE.applicationContext
                ).notify(id, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
