package app.maps.event

import app.util.Logger
import com.google.android.gms.maps.GoogleMap
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import java.util.Locale

/**
 * idle listener for GoogleMap that listens to camera changes and reloads safety events
 */
class CameraIdleListener(
    private val activity: SafetyMapActivity,
    private val googleMap: GoogleMap
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        activity.run {
            // Skip this call once if the shouldRecenter flag is set
            if (shouldRecenter) {
                shouldRecenter = false
                return@run
            }

            // Take the current camera target as the location
            lastLocation = this@CameraIdleListener.googleMap.cameraPosition.target
            runCatching {
                val latitude =
                    String.format(Locale.US, "%.6f", lastLocation!!.latitude).toDouble()
                val longitude =
                    String.format(Locale.US, "%.6f", lastLocation!!.longitude).toDouble()

                // Load the safety events for the current region
                loadSafeEvents(
                    dateRange,
                    category,
                    filterType,
                    latitude,
                    longitude,
                    force = false
                )
            }.onFailure {
                it.toString()
                Logger.d(TAG, it)
            }
        }
    }
}
