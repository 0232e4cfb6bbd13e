/*
 * Decides whether a fetched update response may be acted on, using the two MMKV keys that
 * CheckUpdateCoroutine writes, and cancels the update notification by its shared id 10000.
 */
package update

import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import app.util.DateUtils
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationManagerCompat

object UpdateNotificationHelper {

    fun shouldCheckUpdate(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastCheckUpdateTimeOrigin = try {
            MMKV.defaultMMKV().decodeLong("last_check_update_time_show")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Taking abs makes a clock that moved backwards count as elapsed time; a missing key
        // decodes as 0, so the first run passes.
        val lastCheckUpdate = Math.abs(currentTime - lastCheckUpdateTimeOrigin)

        val currentDate = DateUtils.formatDateDmy(currentTime)
        val lastDate = try {
            MMKV.defaultMMKV().decodeString("last_check_update_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val hour = lastCheckUpdate / 1000 / 60 / 60
        // Check at most once per day, at least 24 hours apart, and not while the flag is set
        if (currentDate != lastDate) {
            // Example: with the last check on day 1 at 08:00, day 2 at 07:00 gives 23 h and
            // returns false, while 09:00 gives 25 h and returns true.
            if (lastCheckUpdate >= 24 * 60 * 60 * 1000L && !AppConfig2.FOREGROUND) {
                return true
            }
        }
        return false
    }

    fun cancelNotification() {
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(
                NewsApplication.INSTANCE
            )
            val id = 10000
            notificationManagerCompat.cancel(id)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
