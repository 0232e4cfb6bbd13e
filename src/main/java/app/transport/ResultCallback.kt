/*
 * Handles the return to the notification permission dialog. If notifications are now enabled, it
 * tells FCMService, creates the push channels and logs analytics with the dialog's location name.
 * It then runs the dialog's onResult or, without one, dismisses the dialog.
 */
package app.transport

import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notice.PushNotifier
import app.ui.dialog.NotificationPermissionDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.FCMService
import app.util.Analytics as AnalyticsObject

class ResultCallback(
  val target: Any
) : ActivityResultCallback<Any> {

  override fun onActivityResult(any: Any) {
    // Both casts throw ClassCastException unless the target is a NotificationPermissionDialog and
    // the result an ActivityResult.
    val target = this.target as NotificationPermissionDialog
    val any = any as ActivityResult
    val context = NewsApplication.INSTANCE
    // Reads the current system setting, so the analytics branch runs whenever notifications are
    // enabled at this point.
    if ((context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
    ) {
      FCMService.onNotificationEnabled()
      PushNotifier.createChannels(context)
      AnalyticsObject.logSubEvent(
        "AllowNotice_Permission_Opened",
        "location",
        target.getLocationName()
      )
      AnalyticsObject.reportNotificationUpEvents()
    }
    // With an onResult callback, mark that settings were opened and run it. Without one, close
    // the dialog.
    target.onResult?.apply {
      target.settingsOpened = true
      invoke()
    } ?: target.dismiss()
  }
}
