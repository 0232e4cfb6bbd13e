/*
 * Watches Play in-app update install states. On DOWNLOADED, and only if isRapidTap() returns
 * false, it unregisters the host's installStateListener, if any, from the update manager and then
 * calls host.showInstallPushDialog().
 */
package app.util

import com.google.android.play.core.appupdate.AppUpdateManager as AppManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateCallback(
    private val host: AppUpdateChecker,
    private val appManager: AppManager
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED
            && !isRapidTap()) {
            host.installStateListener?.let { appManager.unregisterListener(it) }
            host.showInstallPushDialog()
        }
    }
}
