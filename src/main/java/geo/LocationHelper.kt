package geo

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import city.location.CityLocator
import com.baseflow.geolocator.permission.PermissionManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.Priority

/**
 * Gets one current device location: from Play services' fused provider where Play services are
 * there, else (or when forced) from the platform's LocationManager, network before GPS.
 */
class LocationHelper {
    val permissionManager = PermissionManager()

    @SuppressLint("MissingPermission")
    fun locate(activity: Activity, forceAndroidLocationManager: Boolean, onLocation: (Location) -> Unit, onError: () -> Unit) {
        val context = activity.applicationContext
        val playServices = !forceAndroidLocationManager && try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
        stopLocating()
        val signal = CancellationSignal()
        pending = signal
        val done = { if (pending === signal) pending = null }
        if (playServices) {
            val token = CancellationTokenSource()
            signal.setOnCancelListener { token.cancel() }
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, token.token)
                .addOnSuccessListener { location -> done(); if (location != null) onLocation(location) else onError() }
                .addOnFailureListener { done(); onError() }
            return
        }
        val manager = context.getSystemService(LocationManager::class.java)
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            done()
            onError()
            return
        }
        LocationManagerCompat.getCurrentLocation(manager, provider, signal, ContextCompat.getMainExecutor(context)) { location ->
            done()
            if (location != null) onLocation(location) else onError()
        }
    }

    fun isLocating(): Boolean = pending != null

    /** Cancels the request under way; its callbacks are not called. */
    fun stopLocating() {
        pending?.cancel()
        pending = null
    }

    companion object {
        /** The device has one position, so one request at a time, whichever helper asked. */
        @Volatile
        private var pending: CancellationSignal? = null

        val instance = LocationHelper()

        /** Locates the device and resolves its city for the listener, as a located (not hand-picked) city. */
        fun requestLocation(activity: Activity, listener: CityLocator.CityLocatorCallback) {
            CityLocator().requestLocation(activity, false, listener)
        }
    }
}
