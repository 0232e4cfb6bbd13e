package support

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.MapsInitializer
import com.telrenia.android.localnews.NewsApplication

/** The safety map opens only where Google Maps can be readied (the Maps SDK says so); else the report is shown. */
object MapSupport {
    fun isMapSupported(): Boolean = try {
        MapsInitializer.initialize(NewsApplication.appContext()) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        e.toString()
        false
    }
}
