package app.util

import com.google.android.play.core.appupdate.AppUpdateManager as AppManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import listener.UpdateStateListener

class InstallStateCallback(
    private val host: SearchViewModel,
    private val appManager: AppManager
) : UpdateStateListener {

    override fun onStateUpdate(state: Any) {
        if ((state as InstallState).installStatus() == InstallStatus.DOWNLOADED
            && !isRapidTap()) {
            host.installStateCallback?.let { appManager.unregisterListener(it) }
            host.onUpdateDownloaded()
        }
    }
}
