/*
 * Shows a listen-style push for a loaded or missing image and reports failure through pushTypeRef.
 * When notifications are enabled, it posts the notification from buildListenNotification under id
 * 100012. When they are disabled, devices on API 33 and above get an audio notification backed by
 * a media session under id 100011 instead. A successful show records playback values in
 * AudioService, saves the config and show time and date in PrefStore, and may preload ads or wake
 * the screen. Any failure, including a thrown error, sets pushTypeRef.element to
 * FcmNotifyManager.pushType1. The companion's media session is created once and reused by every
 * instance.
 */
package com.telrenia.android.localnews.core.push.task

import ads.control.AdManager
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.service.AudioService
import fcm.FcmNotifyManager
import kotlin.jvm.internal.Ref
import app.notice.PushNotifier as NotificationHelper
import app.util.DateUtils
import app.util.DeviceUtils
import app.storage.PrefStore

class PushShowCallback(
    private val type: Int,
    private val jsonValue: String,
    private val news: News,
    private val config: PushConfig,
    private val useSeconds: Boolean,
    private val pushNotifier: PushNotifier,
    private val pushTypeRef: Ref.IntRef
) : Function1<Bitmap?, Unit> {

    companion object {
        private var sharedMediaSession: MediaSessionCompat? = null
    }

    override fun invoke(bitmap: Bitmap?) {
        try {
            // showPush stays false unless a notification was actually posted, and it decides
            // between the bookkeeping branch and the fallback at the end.
            var showPush = false
            var showBitmap = bitmap
            // With no image, a bundled drawable is used: type 1 gives the morning paper art, any
            // other value gives the evening news art.
            if (showBitmap == null) {
                showBitmap = if (type == 1) {
                    BitmapFactory.decodeResource(
                        NewsApplication.INSTANCE.resources,
                        R.drawable.push_morning_paper
                    )
                } else {
                    BitmapFactory.decodeResource(
                        NewsApplication.INSTANCE.resources,
                        R.drawable.push_evening_news
                    )
                }
            }
            val context = NewsApplication.INSTANCE
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.areNotificationsEnabled()) {
                val notification =
                    NotificationHelper.buildListenNotification(
                        context,
                        type,
                        news,
                        config,
                        showBitmap,
                        jsonValue,
                        useSeconds
                    )
                if (notification == null) {
                    // A null notification schedules a delayed task through pushNotifier with
                    // config.screenStatus and 3, and it leaves showPush false, so pushTypeRef is
                    // also set below.
                    pushNotifier.launchDelayedTask(config.screenStatus, 3)
                } else {
                    NotificationManagerCompat.from(context).notify(100012, notification)
                    showPush = true
                }
            } else {
                // S_V2 is API 32, so devices up to that level only flag the fallback here, and the
                // media-session path runs on API 33 and above.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    pushTypeRef.element = FcmNotifyManager.pushType1
                } else {
                    // The session is created on first use and then reused, with its metadata and
                    // state replaced on each call.
                    val mediaSession = sharedMediaSession
                        ?: MediaSessionCompat(context, "mediaSession").also { sharedMediaSession = it }
                    mediaSession.isActive = true
                    mediaSession.setMetadata(
                        MediaMetadataCompat.Builder().apply {
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, news.title)
                            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, news.description)
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, news.mediaName)
                            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, showBitmap)
                        }.build()
                    )
                    mediaSession.setPlaybackState(
                        PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0f).setActiveQueueItemId(-1).build()
                    )
                    val pushes = NotificationManagerCompat.from(context)
                    // Cancelling 100011 before notify removes any earlier notification under that
                    // id first.
                    pushes.cancel(100011)
                    pushes.notify(
                        100011,
                        NotificationHelper.buildAudioNotification(
                            context,
                            news,
                            showBitmap,
                            mediaSession,
                            needChannelId = false,
                            refreshToEnd = true,
                            trackIdType = jsonValue
                        )
                    )
                    showPush = true
                }
            }
            if (showPush) {
                AudioService.playType = type
                AudioService.dataId = news.dataId
                // With useSeconds set, dayTime is divided by 1000, so 1700000000000 becomes
                // 1700000000; otherwise it is stored unchanged.
                AudioService.dayTime = if (useSeconds) news.dayTime / 1000 else news.dayTime
                // Type 1 writes the morning paper keys and any other type writes the hot news
                // keys, each with the current millis and a date string from
                // DateUtils.formatDateDmy.
                PrefStore.putObject("key_daily_paper_config", config)
                if (type == 1) {
                    PrefStore.putLong("last_morning_paper_push_show_time", System.currentTimeMillis())
                    PrefStore.putString(
                        "last_morning_paper_show_date",
                        DateUtils.formatDateDmy(System.currentTimeMillis())
                    )
                } else {
                    PrefStore.putLong("last_hot_news_push_show_time", System.currentTimeMillis())
                    PrefStore.putString(
                        "last_hot_news_push_show_date",
                        DateUtils.formatDateDmy(System.currentTimeMillis())
                    )
                }

                // Ads are preloaded only when config.preLoadAds is exactly 1.
                if (config != null && config.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }

                // 需要锁屏通知需灭屏才弹出锁屏页
                if (DeviceUtils.isScreenOff(context) && config != null && config.lightScreen == 1) {
                    DeviceUtils.lightUpScreen(context)
                }
            } else {
                // 还是展示不出来，需要继续走1~3级预案逻辑
                pushTypeRef.element = FcmNotifyManager.pushType1
            }
        } catch (t: Throwable) {
            // Any Throwable ends up here, including one thrown by the PrefStore or ad calls after
            // a notification was posted, and it still sets the fallback type.
            t.printStackTrace()
            // 还是展示不出来，需要继续走1~3级预案逻辑
            pushTypeRef.element = FcmNotifyManager.pushType1
        }
    }

}
