/*
 * Posts a prebuilt notification under the same fixed id that ShowNotificationCallback uses, so it
 * replaces that notification; posting errors are printed and swallowed.
 */
package app.tts

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun showTtsNotificationCoroutine(context: Context, notification: Notification) {
    try {
        NotificationManagerCompat.from(context).notify(10002, notification)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
