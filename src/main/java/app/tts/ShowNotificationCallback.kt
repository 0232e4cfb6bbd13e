/*
 * A callback taking an optional bitmap that builds the TTS notification for the captured news item
 * and posts it under the fixed id 10002. Because the id is fixed, each post replaces the earlier
 * notification with that id.
 */
package app.tts

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationManagerCompat
import app.notice.PushNotifier
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News

class ShowNotificationCallback internal constructor(
    private val context: Context,
    private val news: News,
    private val isFromNewsDetail: Boolean
) : Lambda<Unit>(1), Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        val notification = PushNotifier.buildTtsNotification(context, news, isFromNewsDetail, bitmap)
        // A null result from buildTtsNotification posts nothing, and a failure while posting is
        // printed and swallowed.
        if (notification != null) {
            try {
                NotificationManagerCompat.from(context).notify(10002, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
