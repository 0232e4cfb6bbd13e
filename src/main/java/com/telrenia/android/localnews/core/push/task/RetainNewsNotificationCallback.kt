/*
 * Builds and posts the retain-news notification for one News item under id 10004, using the loaded
 * bitmap when there is one and a logo view when it is null. It fills two or three RemoteViews from
 * the same title, content and strings. layout12 is always the expanded view and layout11 is the
 * collapsed and heads-up view, except on API 31 and above, where a language-dependent compact
 * layout takes both of those slots. The notification goes to a high-importance channel with a
 * group key built from the current millis. Show events are logged after the try block, so they are
 * sent even when building or posting throws.
 */
package com.telrenia.android.localnews.core.push.task

import app.network.api.UserCenter
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import fcm.FcmNotifyManager
import app.language.LanguageManager
import app.notice.PushNotifier as NotificationHelper
import app.notice.PushPendingIntents
import app.util.Analytics
import app.util.BitmapRounder
import app.util.ChannelIdHelper
import app.util.DeviceUtils

class RetainNewsNotificationCallback(private val news: News) : Function1<Bitmap?, Unit> {

    override fun invoke(it: Bitmap?) {
        val bitmap: Bitmap? = it
        Thread.currentThread().name
        // trimNotifications runs before anything is built or posted.
        FcmNotifyManager.trimNotifications()
        val application = NewsApplication.INSTANCE.applicationContext
        try {
            // 主标题
            val headText: String = application.getString(R.string.App_News_Media_Title)

            // The big layout is used on API 29 and above unless DeviceUtils.isSpecialRom() is
            // true; every other case gets the 64 layout.
            val layout: Int = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isSpecialRom() -> {
                    R.layout.layout_retain_news_notification_big_new
                }
                else -> {
                    R.layout.layout_retain_notification_64
                }
            }

            val title: String = news.title
            val contentTxt: String = news.content
            val commentText: String = application.getString(R.string.App_Weather_CheckNow)
            val noInterestText: String = application.getString(R.string.App_Not_Interested)

            val layout12 = RemoteViews(application.packageName, R.layout.layout_retain_news_notification_big_new)

            // On API 31 and above title_ll is hidden in the expanded view, and below that it is
            // shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                layout12.setViewVisibility(R.id.title_ll, View.GONE)
            } else {
                layout12.setViewVisibility(R.id.title_ll, View.VISIBLE)
            }
            layout12.setTextViewText(R.id.tv_title, title)
            // A null bitmap shows iv_news_logo instead of an image. Otherwise the logo is hidden
            // and a rounded-corner copy fills iv_news, while the collapsed layouts below use the
            // bitmap unrounded.
            if (bitmap == null) {
                layout12.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                layout12.setViewVisibility(R.id.iv_news_logo, View.GONE)
                val tl = BitmapRounder.roundCorners(bitmap)
                layout12.setImageViewBitmap(R.id.iv_news, tl)
            }

            layout12.setTextViewText(R.id.btn_comment_count, commentText)
            layout12.setTextViewText(R.id.btn_not_interested, noInterestText)
            // The comment button gets newsPushPendingIntent with 30017, and the not-interested
            // button gets newsTypeSixPendingIntent; each is passed 10004, the news and
            // Retain_Local, and layout11 repeats the same pairs.
            layout12.setOnClickPendingIntent(R.id.btn_comment_count,
                PushPendingIntents.newsPushPendingIntent(application, 10004, 30017, news, "Retain_Local"))

            layout12.setOnClickPendingIntent(R.id.btn_not_interested,
                PushPendingIntents.newsTypeSixPendingIntent(application, 10004, news, "Retain_Local"))

            val layout11 = RemoteViews(application.packageName, layout)
            // title_ll is forced visible only when the big layout was chosen above, under the same
            // API and ROM condition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isSpecialRom()) {
                layout11.setViewVisibility(R.id.title_ll, View.VISIBLE)
            }

            layout11.setTextViewText(R.id.tv_group, headText)
            layout11.setTextViewText(R.id.tv_title, title)
            layout11.setTextViewText(R.id.tv_content, contentTxt)

            if (bitmap == null) {
                layout11.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                layout11.setViewVisibility(R.id.iv_news_logo, View.GONE)
                layout11.setImageViewBitmap(R.id.iv_news, bitmap)
            }

            layout11.setTextViewText(R.id.btn_comment_count, commentText)
            layout11.setTextViewText(R.id.btn_not_interested, noInterestText)
            layout11.setOnClickPendingIntent(R.id.btn_comment_count,
                PushPendingIntents.newsPushPendingIntent(application, 10004, 30017, news, "Retain_Local"))

            layout11.setOnClickPendingIntent(R.id.btn_not_interested,
                PushPendingIntents.newsTypeSixPendingIntent(application, 10004, news, "Retain_Local"))

            val language = LanguageManager.language
            // The languages jp, kr, in and hi get the 48_1 variant, and any other language value
            // gets the plain 48 layout.
            val layout04_cnt: Int =
                if (language != "jp" && language != "kr" && language != "in" && language != "hi") {
                    R.layout.layout_retain_notification_48
                } else {
                    R.layout.layout_retain_notification_48_1
                }
            // Below API 31 layByDesignated is null, which sends the builder to the layout11
            // branch.
            val layByDesignated =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RemoteViews(
                    application.packageName,
                    layout04_cnt
                ).apply {
                    setTextViewText(R.id.tv_group, headText)
                    setTextViewText(R.id.tv_title, title)
                    if (bitmap == null) {
                        setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        setViewVisibility(R.id.iv_news_logo, View.GONE)
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }

                    setTextViewText(R.id.tv_content, contentTxt)
                } else null

            val user = UserCenter.getUser()
            // The channel is created with the user's mute flag, which defaults to false when no
            // user is returned.
            ChannelIdHelper.createChannel(application,
                "retain_news_notification", "RETAIN NEWS Notification",
                NotificationManager.IMPORTANCE_HIGH, user?.isMute ?: false)

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(application, "retain_news_notification")
                .setPriority(NotificationCompat.PRIORITY_MAX)

                .setSmallIcon(R.drawable.ic_notice)
                .setColor(application.getColor(R.color.c5))

            // When shouldSilence is true, only this notification is made silent through its
            // builder.
            if (ChannelIdHelper.shouldSilence()) {
                builder.setSilent(true)
            }

            builder.setGroup("push_${System.currentTimeMillis()}")

            // 系统>=12的时候，使用48布局
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && layByDesignated != null) {
                builder.setCustomHeadsUpContentView(layByDesignated)
                    .setCustomContentView(layByDesignated)
                    .setCustomBigContentView(layout12)
            } else {
                builder.setCustomHeadsUpContentView(layout11)
                    .setCustomContentView(layout11)
                    .setCustomBigContentView(layout12)
            }

            builder.setContentTitle(news.title)
            // Tapping the body fires newsTypePendingIntent and dismissing fires
            // broadcastPendingIntent, and both are keyed by 10004.
            val activityPendingIntent = PushPendingIntents.newsTypePendingIntent(application, 10004, 30017, 0, news, "Retain_Local")
            builder.setContentIntent(activityPendingIntent)

            val deletePi = PushPendingIntents.broadcastPendingIntent(application, 10004)
            builder.setDeleteIntent(deletePi)

            val notification = builder.build()
            // The object returned by NotificationHelper.cancelNotice(10004) posts the built
            // notification under id 10004.
            NotificationHelper.cancelNotice(10004).notify(10004, notification)
        } catch (t: Throwable) {
            t.toString()
        }

        Analytics.logBehaviorEvents("Sum_Push_Show")
        CoreBusinessEvent.onShowEvent(function = "Retain_Local")
        NewsletterEvent.onShowEvent(newsId = news.newsId, resId = news.resId,
            from = NewsletterEvent.FROM_PUSH_LOCAL_RETAIN)
    }
}
