/*
 * Handles an activity result by checking whether notifications are now enabled for the app. If
 * they are, the notice manager's hint items are removed and the enablement is reported to
 * analytics and to FCMService.
 */
package app.callbacks2

import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.util.Analytics
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.service.FCMService

/**
 * Handles the notification permission result.
 */
class NoticePermissionCallback(
    val fragment: Any,
    val manager: Any,
    val keyId: Int,
) : ActivityResultCallback<ActivityResult> {

    /**
     * The result code and data are ignored. The decision rests only on areNotificationsEnabled at
     * the moment the callback runs.
     */
    override fun onActivityResult(param: ActivityResult) {
        fragment as Fragment
        manager as NoticeManager<*>
        // The fragment's context is null once it is detached, and in that case nothing happens.
        val context = fragment.context
        if (context != null &&
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        ) {
            manager.removeHintItems()
            Analytics.reportNotificationUpEvents()
            FCMService.onNotificationEnabled()
            Analytics.logSubEvent("AllowNotice_Permission_Opened", "location", "ForYou-Top")
        }
    }
}
