/*
 * Starts the Play in-app update flow for updateInfo from the host activity, using the given update
 * type and allowing asset pack deletion. The result returns to that activity with host.versionCode
 * as its request code.
 */
package app.util

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

internal fun startUpdateCoroutine(
    updateManager: AppUpdateManager,
    updateInfo: AppUpdateInfo,
    host: AppUpdateChecker,
    updateType: Int
) {
    try {
        updateManager.startUpdateFlowForResult(
            updateInfo,
            host.activity,
            // update options: update type, allow asset pack deletion
            AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build(),
            host.versionCode
        )
    } catch (e: IntentSender.SendIntentException) {
        // If the intent cannot be sent, the stack trace is printed and the update does not start;
        // the host is not told.
        e.printStackTrace()
    }
}
