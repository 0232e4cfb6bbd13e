package support

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrenia.android.localnews.NewsApplication

/** Google Maps draws only with Play services on the device; without them the safety map is not opened. */
object MapSupport {
    fun isMapSupported(): Boolean = try {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(NewsApplication.appContext()) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        e.toString()
        false
    }
}
