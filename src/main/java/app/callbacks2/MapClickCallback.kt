/*
 * Bundles a map click listener and an event-dispatch callback in one class, casting the
 * constructor values differently for each use. A map click opens the stored geoPoint's coordinates
 * in the Google Maps app. invoke uses keyId to choose between two listener calls.
 */
package app.callbacks2

import app.callbacks2.b_2
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.telrenia.android.localnews.network.rsp.GeoPoint

/**
 * Opens the clicked point in Google Maps; [keyId] selects the listener call made in [invoke].
 */
class MapClickCallback(
    val geoPoint: Any,
    val activity: Any,
    val keyId: Int,
) : v1.j_2.a_2<Any>, ListenerSet.Event<Any>, GoogleMap.OnMapClickListener {

    /**
     * The clicked latLng is not used. The geo URI comes from geoPoint instead, so lat 35.6 and lon
     * 139.7 give "geo:35.6,139.7".
     */
    override fun a(latLng: LatLng) {
        geoPoint as GeoPoint
        activity as FragmentActivity
        Uri.parse("geo:${geoPoint.lat},${geoPoint.lon}").run {
            val intent = Intent(Intent.ACTION_VIEW, this)
            intent.setPackage("com.google.android.apps.maps")
            // resolveActivity returns null when no installed app handles the intent for that
            // package. In that case nothing is started, which avoids ActivityNotFoundException.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    override fun invoke(param: Any) {
        // Id 0 calls j0 on the parameter. Any other id reuses geoPoint and activity as the event
        // time and the string argument of AnalyticsCollector.e.
        when (keyId) {
            0 -> {
                (param as b_2).j0()
            }

            else -> {
                AnalyticsCollector.e(
                    geoPoint as AnalyticsListener.EventTime,
                    activity as String,
                    param as AnalyticsListener
                )
            }
        }
    }
}
