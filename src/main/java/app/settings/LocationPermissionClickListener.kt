/*
 * Click handler that asks the given LocationActivity's permission launcher for coarse location,
 * and does nothing while that launcher is null.
 */
package app.settings

import android.Manifest
import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

internal class LocationPermissionClickListener(private val activity: LocationActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
