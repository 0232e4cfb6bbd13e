package app.notice

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.api.UserCenter
import app.tts.TtsPushReceiver
import app.tts.showTtsNotificationCoroutine
import app.util.ChannelIdHelper
import app.util.DeviceCompat
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.weather.data.WeatherInfo
import androidx.media.app.NotificationCompat.MediaStyle
import city.location.CityLocator

/**
 * Helpers the push notifications share: the channels, the notification ids, the news-type icon of
 * a push layout, the cover a push shows and cancelling a shown push.
 */
object PushNotifier {

    /** Cancels the notification with this id and hands back the manager to post its successor. */
    fun cancelNotice(id: Int): NotificationManagerCompat {
        val manager = NotificationManagerCompat.from(NewsApplication.appContext())
        manager.cancel(id)
        return manager
    }

    /** Clears every push the app shows (on logout). */
    fun cancelDefaultNotice() {
        NotificationManagerCompat.from(NewsApplication.appContext()).cancelAll()
    }

    /** Creates the channels the news pushes pick from by their config's sound and vibration flags. */
    fun createChannels(context: Context) {
        val isMute = UserCenter.getUser()?.isMute ?: false
        ChannelIdHelper.createChannel(context, "notification_sound_vibration", "Sound and vibration", NotificationManager.IMPORTANCE_HIGH, isMute)
        ChannelIdHelper.createChannel(context, "notification_sound_only", "Sound only", NotificationManager.IMPORTANCE_HIGH, isMute)
        ChannelIdHelper.createChannel(context, "notification_vibration_only", "Vibration only", NotificationManager.IMPORTANCE_HIGH, isMute)
        ChannelIdHelper.createChannel(context, "notification_mute", "Mute", NotificationManager.IMPORTANCE_LOW, true)
        ChannelIdHelper.createChannel(context, "notification_max", "Important news", NotificationManager.IMPORTANCE_MAX, isMute)
    }

    /** A push config with its max flag set posts to the max channel. */
    fun isMaxChannel(config: PushConfig?): Boolean = config?.maxFlag == 1

    /** The channel a push of [config] posts to: the max channel when its max flag is set, else its sound channel. */
    fun channelId(config: PushConfig): String = if (isMaxChannel(config)) ChannelIdHelper.getChannelId(config) else soundChannelId(config)

    /** A news push is posted under the news id, so a later push of the same news replaces it. */
    fun nextNotifyId(news: News): Int = news.newsId.toInt()

    /** Shows the video or audio mark of the news on a push layout; other news show none. */
    fun setNewsTypeIcon(remoteViews: RemoteViews, news: News) = setNewsTypeIconAt(remoteViews, news, 1)

    /** The same mark for the news in row [row] (1 to 3) of a news-list push layout. */
    fun setNewsTypeIconAt(remoteViews: RemoteViews, news: News, row: Int) {
        val id = when (row) {
            2 -> R.id.iv_type_2
            3 -> R.id.iv_type_3
            else -> R.id.iv_type
        }
        when {
            news.isVideoNews() -> {
                remoteViews.setViewVisibility(id, View.VISIBLE)
                remoteViews.setImageViewResource(id, R.drawable.icon_video)
            }
            news.isVoiceNews() -> {
                remoteViews.setViewVisibility(id, View.VISIBLE)
                remoteViews.setImageViewResource(id, R.drawable.ic_audio_frequency_list)
            }
            else -> remoteViews.setViewVisibility(id, View.GONE)
        }
    }

    /**
     * Shows the avatars of the news' first commentators (up to three) on a hot-comment layout; a
     * place without a loaded avatar is hidden.
     */
    fun setCommentatorAvatars(remoteViews: RemoteViews, avatars: List<Bitmap?>, news: News) {
        val ids = intArrayOf(R.id.iv_avatar_1, R.id.iv_avatar_2, R.id.iv_avatar_3)
        ids.forEachIndexed { i, id ->
            val avatar = avatars.getOrNull(i)
            if (avatar == null) {
                remoteViews.setViewVisibility(id, View.GONE)
            } else {
                remoteViews.setViewVisibility(id, View.VISIBLE)
                remoteViews.setImageViewBitmap(id, avatar)
            }
        }
    }

    /** Loads the cover of the news at the push size (dp) and hands it on; null when it fails. */
    fun loadNewsBitmap(news: News, width: Float, height: Float, callback: (Bitmap?) -> Unit) =
        loadBitmap(news.getCover(), dpToPx(width).toInt(), dpToPx(height).toInt(), callback)

    /** Loads a push picture at the given size (dp) and hands it on; null when it fails. */
    fun loadImage(url: String?, width: Float, height: Float, callback: (Bitmap?) -> Unit) =
        loadBitmap(url, dpToPx(width).toInt(), dpToPx(height).toInt(), callback)

    /** Loads a push picture at a fixed width (dp), its height following the picture's ratio. */
    fun loadBitmapFixed(url: String?, width: Float, callback: (Bitmap?) -> Unit) =
        loadBitmap(url, dpToPx(width).toInt(), CustomTarget.SIZE_ORIGINAL, callback)

    private fun loadBitmap(url: String?, width: Int, height: Int, callback: (Bitmap?) -> Unit) {
        if (url.isNullOrEmpty()) {
            callback(null)
            return
        }
        Glide.with(NewsApplication.appContext()).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** The cover of the news being read aloud, at the small push size. */
    fun loadTtsCover(news: News, callback: (Bitmap?) -> Unit) = loadNewsBitmap(news, 64f, 64f, callback)

    /**
     * The notification of the news being read aloud: its title, outlet and cover, with a pause
     * action while reading and a play action otherwise (both broadcast to TtsPushReceiver).
     * [fromNewsDetail] travels with the play action.
     */
    fun buildTtsNotification(context: Context, news: News, fromNewsDetail: Boolean, bitmap: Bitmap?): Notification? {
        val reading = TtsPushReceiver.isReading
        val action = if (reading) "com.telrenia.android.localnews.jp_INTENT_KEY_PAUSE" else "com.telrenia.android.localnews.jp_INTENT_KEY_PLAY"
        val intent = Intent(action).setPackage(context.packageName).putExtra("fromNewsDetail", fromNewsDetail)
        val pendingIntent = PendingIntent.getBroadcast(context, 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, "notification_mute")
            .setSmallIcon(R.drawable.ic_notice)
            .setContentTitle(news.title)
            .setContentText(news.mediaName)
            .setLargeIcon(bitmap)
            .setOnlyAlertOnce(true)
            .setOngoing(reading)
            .addAction(0, if (reading) "Pause" else "Play", pendingIntent)
            .build()
    }

    fun showTtsNotification(context: Context, notification: Notification) =
        showTtsNotificationCoroutine(context, notification)

    /**
     * Today's weather push: the current weather of the user's city and the next hours of the list,
     * posted to the config's channel; a tap opens the app, a full-screen config opens the weather
     * push screen.
     */
    fun buildWeatherNotification(
        context: Context, info: WeatherInfo, list: List<WeatherInfo>, config: PushConfig, funEvent: String
    ): Notification {
        val views = RemoteViews(context.packageName, R.layout.layout_weather_present_notification_48)
        views.setImageViewResource(R.id.img_temperature, info.resId)
        views.setTextViewText(R.id.tv_location, CityLocator.getCityName2())
        views.setTextViewText(R.id.tv_time, info.currentTime)
        views.setTextViewText(R.id.tv_weather_desc, info.weather?.getMainDesc(context) ?: "")
        views.setTextViewText(R.id.tv_weather_detail, info.main?.rangTempDes ?: "")
        views.setTextViewText(R.id.tv_temperature, info.main?.tempDes)
        val hourViews = arrayOf(
            Triple(R.id.tv_present_time, R.id.img_present, R.id.tv_present_temperature),
            Triple(R.id.tv_time_next1, R.id.img_next1, R.id.tv_next1_temperature),
            Triple(R.id.tv_time_next2, R.id.img_next2, R.id.tv_next2_temperature),
            Triple(R.id.tv_time_next3, R.id.img_next3, R.id.tv_next3_temperature)
        )
        list.take(hourViews.size).forEachIndexed { i, hour ->
            views.setTextViewText(hourViews[i].first, hour.hourForPush)
            views.setImageViewResource(hourViews[i].second, hour.resId)
            views.setTextViewText(hourViews[i].third, hour.main?.tempDes)
        }
        val channelId = channelId(config)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSilent(ChannelIdHelper.shouldSilence())
            .setAutoCancel(true)
            .setGroup("push_" + System.currentTimeMillis())
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setCustomHeadsUpContentView(views)
            .setContentTitle(info.weather?.getMainDesc(context) ?: "")
            .setContentText(info.weather?.getMainDesc(context) ?: "")
            .setContentIntent(PushPendingIntents.mainPendingIntent(context, config.pushType, funEvent))
        if (DeviceCompat.canUseFullScreenIntent2(context) && config.useAc == 1) {
            builder.setFullScreenIntent(PushPendingIntents.weatherPendingIntent(context, 1, false, ""), true)
        }
        return builder.build()
    }

    /**
     * The FCM morning paper or hot-news push (PushNotifyTask.showHotNewsPush): up to three news rows
     * (title and type mark), each opening its news; the paper's title above them. Null when the list
     * is empty.
     */
    fun buildHotNewsNotification(
        context: Context, newsList: List<News>, pushConfig: PushConfig, morning: Boolean, pushId: String, eventFun: String
    ): Notification? {
        if (newsList.isEmpty()) return null
        val views = RemoteViews(context.packageName, R.layout.layout_hot_new_notification)
        views.setTextViewText(R.id.tv_group, context.getString(if (morning) R.string.App_Morning_Paper else R.string.App_Top_News))
        views.setTextViewText(R.id.tv_city, CityLocator.getDisplayCityName2())
        val rows = arrayOf(Pair(R.id.ll_top1, R.id.tv_title), Pair(R.id.ll_top2, R.id.tv_title2), Pair(R.id.ll_top3, R.id.tv_title3))
        rows.forEachIndexed { i, (rowId, titleId) ->
            val news = newsList.getOrNull(i)
            if (news == null) {
                views.setViewVisibility(rowId, View.GONE)
            } else {
                views.setViewVisibility(rowId, View.VISIBLE)
                views.setTextViewText(titleId, news.title)
                setNewsTypeIconAt(views, news, i + 1)
                // The FCM paper's rows open through the splash trampoline, which cancels this push (10007) on a tap.
                views.setOnClickPendingIntent(rowId, if (i == 0) PushPendingIntents.splashNoticeWithDefault(context, morning, pushId, news, eventFun)
                    else PushPendingIntents.splashNoticePendingIntent(context, morning, pushId, news, eventFun, i + 1))
            }
        }
        val channelId = channelId(pushConfig)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSilent(ChannelIdHelper.shouldSilence())
            .setAutoCancel(true)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setContentTitle(newsList[0].title)
            .setContentIntent(PushPendingIntents.mainPendingIntent(context, pushId, eventFun))
            .build()
    }

    /**
     * The listen-news push (type 1: the morning paper, else the evening news): the news title and
     * cover, opening the listen screen.
     */
    fun buildListenNotification(
        context: Context, type: Int, news: News, config: PushConfig, bitmap: Bitmap?, jsonValue: String, useSeconds: Boolean
    ): Notification? {
        val intent = PushPendingIntents.listenOrPaperPendingIntent(context, type == 1, false, true, "") ?: return null
        val channelId = channelId(config)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSilent(ChannelIdHelper.shouldSilence())
            .setAutoCancel(true)
            .setContentTitle(news.title)
            .setContentText(news.description)
            .setLargeIcon(bitmap)
            .setContentIntent(intent)
            .build()
    }

    /**
     * The audio push of a listen news over [mediaSession]: title, outlet and cover with a play
     * action; a tap opens the listen screen. [needChannelId] posts to the sound channel instead of
     * the mute one; [refreshToEnd] keeps it from alerting again when it is refreshed; [trackIdType]
     * names the push kind for the caller's tracking.
     */
    fun buildAudioNotification(
        context: Context, news: News, bitmap: Bitmap?, mediaSession: MediaSessionCompat,
        needChannelId: Boolean, refreshToEnd: Boolean, trackIdType: String
    ): Notification =
        NotificationCompat.Builder(context, if (needChannelId) "notification_sound_vibration" else "notification_mute")
            .setSmallIcon(R.drawable.ic_notice)
            .setContentTitle(news.title)
            .setContentText(news.mediaName)
            .setLargeIcon(bitmap)
            .setOnlyAlertOnce(refreshToEnd)
            .setAutoCancel(true)
            .addAction(0, "Play", PushPendingIntents.playPendingIntent(context))
            .setStyle(MediaStyle().setMediaSession(mediaSession.sessionToken).setShowActionsInCompactView(0))
            .setContentIntent(PushPendingIntents.listenOrPaperPendingIntent(context, AudioService.playType == 1, false, true, ""))
            .build()

    /** The channel a push config's sound and vibration flags pick; a muted user gets the mute channel. */
    private fun soundChannelId(config: PushConfig): String = when {
        UserCenter.getUser()?.isMute == true -> "notification_mute"
        config.needSound == 1 && config.needVibrate == 0 -> "notification_sound_only"
        config.needSound == 0 && config.needVibrate == 1 -> "notification_vibration_only"
        config.needSound == 0 && config.needVibrate == 0 -> "notification_mute"
        else -> "notification_sound_vibration"
    }
}
