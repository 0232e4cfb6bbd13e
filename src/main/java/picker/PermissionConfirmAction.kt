package picker

import android.Manifest
import com.telrenia.android.localnews.ui.settings.LocationActivity

/** Allow in the location-permission dialog: asks the system for the location permission. */
class PermissionConfirmAction(private val activity: LocationActivity) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
