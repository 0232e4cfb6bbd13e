/*
 * Handles the return from a screen that ArticleFragment launched for a result. If the host still
 * has a context and notifications are now enabled, it notifies FCMService, creates the
 * notification channels and logs the permission-opened events. Nothing happens when notifications
 * stay off or the fragment is detached.
 */
package app.home.push

import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telrenia.android.localnews.service.FCMService
import app.notice.PushNotifier
import app.util.Analytics

class NotificationPermissionCallback(private val host: ArticleFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = host
        val ctx = fragment.context
        if (ctx != null) {
            val mgr = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (mgr.areNotificationsEnabled()) {
                FCMService.Companion.onNotificationEnabled()
                PushNotifier.createChannels(ctx)
                Analytics.logSubEvent(
                    "AllowNotice_Permission_Opened",
                    "notice",
                    "PushNews",
                )
                Analytics.reportNotificationUpEvents()
            }
        }
    }
}
