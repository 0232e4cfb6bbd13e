package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.network.api.UserCenter
import com.telrenia.android.localnews.model.PushConfig
import java.util.Calendar

/**
 * Notification channels of the pushes: creates a channel before a builder posts to it, picks the
 * channel of a max-flag push config and tells whether a post falls in the user's do-not-disturb
 * hours (23:00 until 07:00), where it is posted silently.
 */
object ChannelIdHelper {

    /** Creates the channel (API 26+); a muted user's channel has neither sound nor vibration. */
    fun createChannel(context: Context, channelId: String, name: String, importance: Int, isMute: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(channelId, name, importance)
        if (isMute) {
            channel.setSound(null, null)
            channel.enableVibration(false)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    /** True for a user in do-not-disturb mode inside 23:00-07:00. */
    fun shouldSilence(): Boolean {
        val user = UserCenter.getUser() ?: return false
        if (!user.isDNDMode) return false
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour >= 23 || hour < 7
    }

    /** The channel of a max-flag push: the max channel, or the mute channel for a muted user. */
    fun getChannelId(config: PushConfig?): String =
        if (UserCenter.getUser()?.isMute == true) "notification_mute" else "notification_max"
}
