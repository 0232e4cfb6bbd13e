/*
 * Handles the permission request outcome and, either way, starts firstDayFirstWait on the IO
 * dispatcher within the activity's lifecycleScope, so the wait is cancelled with that lifecycle;
 * firstDayFirstWait switches to Main itself for the dialog step.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import app.analytics.AttributionHelper
import app.permission.PermissionCallback
import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionResultCallback(private val activity: SplashActivity2) : PermissionCallback {

    override fun onGranted(granted: List<String>, allGranted: Boolean) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            firstDayFirstWait(activity)
        }
    }

    override fun onDenied(denied: List<String>, doNotAskAgain: Boolean) {
        FCMService.fetchFcmToken()
        // On denial, reports notification events only once a conversion has been received;
        // otherwise it just sets isInForeground.
        if (AttributionHelper.conversionReceived) {
            Analytics.reportNotificationUpEvents()
        } else {
            NewsApplication.isInForeground = true
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            firstDayFirstWait(activity)
        }
    }
}
