/*
 * Turns a loaded or missing image into a listen-news audio notification. It picks fallback art,
 * replaces the previous media session with a new one carrying the news metadata, and posts the
 * notification under id 100012. It then logs show events, sets AudioService's static playback
 * fields and stores the JSON plus a flag in MMKV. holder.element selects the variant throughout: 1
 * gives the morning paper values, and any other value gives the top news values. The companion's
 * lastSession is shared by every instance, so only the latest session is kept.
 */
package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.service.AudioService
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import app.notice.PushNotifier as NotificationHelper
import app.util.Analytics

class ListenNewsPushCallback(private val holder: Ref.IntRef, private val jsonValue: String,
    private val news: News) : Function1<Bitmap?, Unit> {
    override fun invoke(it: Bitmap?) {
        var bitmap = it
        // With no image, the drawable is chosen by holder, the type of this push.
        if (bitmap == null) {
            if (holder.element == 1) {
                bitmap =
                    BitmapFactory.decodeResource(NewsApplication.INSTANCE.resources,
                        R.drawable.push_morning_paper)
            } else {
                bitmap = BitmapFactory.decodeResource(NewsApplication.INSTANCE.resources,
                    R.drawable.push_evening_news)
            }
        }
        val context = NewsApplication.INSTANCE
        // The previous session is released before a new one is created, so this class keeps at
        // most one live session; on the first call lastSession is null and the release is skipped.
        lastSession?.release()
        val mediaSession = MediaSessionCompat(context, "mediaSession")
        lastSession = mediaSession
        mediaSession.isActive = true
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, news.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, news.description)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, news.mediaName)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
            }.build()
        )
        // STATE_NONE, with position 0, speed 0 and no active queue item, gives the session
        // metadata without reporting any playback.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0f).setActiveQueueItemId(-1).build()
        )

        val shortZhPushType = if (holder.element == 1) "ListenNews_MorningPaper_Local" else "ListenNews_Topnews_Local"
        val shortCodePushType =  if (holder.element == 1) "18" else "19"

        // pushType is overwritten on the shared News object before it reaches
        // buildAudioNotification; for example, holder.element 2 sets it to 19.
        news.pushType = shortCodePushType.toInt()
        val pushes = NotificationManagerCompat.from(context)
        // Cancelling id 100012 first removes any earlier notification under that id before the new
        // one is posted.
        pushes.cancel(100012)
        pushes.notify(100012,
            NotificationHelper.buildAudioNotification(context, news, bitmap, mediaSession, needChannelId = false,
                refreshToEnd = true, trackIdType = shortZhPushType))
        Analytics.logBehaviorEvents("Sum_Push_Show")
        CoreBusinessEvent.onShowEvent(function = shortZhPushType, noticeType = shortCodePushType)

        // These static fields are written only after the notification has been posted.
        AudioService.playType = holder.element
        AudioService.dataId = news.dataId
        AudioService.dayTime = news.dayTime
        if (holder.element == 1) {
            // Each MMKV write has its own try block, so a failure storing the JSON does not stop
            // the flag write that follows.
            try {
                MMKV.defaultMMKV().encode("key_daily_listener_news_1", jsonValue)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_MORNING", true)
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("key_daily_listener_news_2", jsonValue)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_EVENING", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    companion object {
        private var lastSession: MediaSessionCompat? = null
    }
}
