/*
 * Success callback for an app-update query. Unless the host activity is destroyed, it sets the
 * shared checking flag and branches on updateAvailability(). An available update launches
 * checkUpdateCoroutine on the activity's lifecycle scope, which passes requestCode as the update
 * type. Any other result either shows the install prompt or calls notifyFinished.
 */
package app.util

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

 class UpdateResultHandler(
    private val host: AppUpdateChecker,
    private val checking: Ref.BooleanRef,
    private val updateManager: AppUpdateManager,
    private val requestCode: Int
) : Lambda<Unit>(1), Function1<AppUpdateInfo, Unit> {
    override fun invoke(updateInfo: AppUpdateInfo) {
        // For a destroyed activity the callback does nothing: the flag is left as it was and no
        // host method runs.
        if (!host.activity.isDestroyed) {
            // checking is a Ref.BooleanRef, so anyone holding the same ref sees this write.
            checking.element = true
            val code = updateInfo.updateAvailability()
            // 2 is UpdateAvailability.UPDATE_AVAILABLE; the work starts on IO and reaches the main
            // dispatcher only inside checkUpdateCoroutine.
            if (code == 2) {
                host.activity.lifecycleScope.launch(Dispatchers.IO) {
                    checkUpdateCoroutine(updateManager, updateInfo, host, requestCode)
                }
            } else {
                // 3 is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, meaning an update is already under
                // way; 1 (no update) and any other value, such as 0 for unknown, both end the
                // check.
                if (code == 3) {
                    host.showInstallPushDialog()
                } else if (code == 1) {
                    host.notifyFinished()
                } else {
                    host.notifyFinished()
                }
            }
        }
    }
}
