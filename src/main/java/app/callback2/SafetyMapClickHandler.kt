/*
 * Handles a map tap in SafetyMapActivity and the location-permission result in LocationActivity. A
 * tap closes the incident sheet, popups and keyboard, then centres the camera on the tapped point.
 * A permission result can end three ways: a permanently denied user is sent to the permission
 * guide, a granted permission starts city location, and anything else sends a location event with
 * -1.
 */
package app.callback2

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import app.ui.dispatch.PermissionUtils
import app.util.Analytics
import app.util.hideKeyboard
import city.location.CityLocator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import androidx.core.content.ContextCompat

/**
 * The owner's type is fixed per callback: SafetyMapActivity for map clicks, LocationActivity for
 * activity results.
 */
class SafetyMapClickHandler(private val owner: Any) :
    GoogleMap.OnMapClickListener,
    ActivityResultCallback<Boolean> {
    override fun onMapClick(pos: LatLng) {
        val activity = owner as SafetyMapActivity
        activity.dismissIncidentSheet()
        activity.dismissPopups()
        activity.hideKeyboard()
        val map = activity.googleMap
        // The map may not be ready yet. In that case the tap still closes the overlays, but the
        // camera stays where it is.
        if (map != null) {
            val update = CameraUpdateFactory.newLatLng(pos)
            map.moveCamera(update)
        }
    }

    override fun onActivityResult(result: Boolean) {
        val activity = owner as LocationActivity
        val isGranted = result as Boolean
        val coarseLocation = "android.permission.ACCESS_COARSE_LOCATION"
        // The boolean result is ignored and the permission is read again; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(activity, coarseLocation) != 0) {
            val shouldShowRationale = PermissionUtils.shouldShowRationale(activity, coarseLocation)
            // Permission permanently denied: send the user to the guide screen
            if (!shouldShowRationale) {
                val context = activity.applicationContext
                val launcher = activity.locateLauncher
                val intent = Intent(context, LocationPermissionGuideActivity::class.java)
                intent.putExtra("from", "CityChoose")
                // With no launcher the guide is not opened, but the method still returns without
                // sending the location event below.
                if (launcher != null) {
                    launcher.launch(intent)
                }
                return
            }
        }
        if (ContextCompat.checkSelfPermission(activity.applicationContext, coarseLocation) == 0) {
            Analytics.logSubEvent(
                "Location_Permission_Opened",
                "location", "CityChoose"
            )
            Analytics.reportLocationUpEvent()
            CityLocator.Companion.locate(activity)
        } else {
            // Reached when the permission is still denied but a rationale may be shown.
            CityLocator.Companion.sendLocationEvent(-1, "")
        }
    }
}
