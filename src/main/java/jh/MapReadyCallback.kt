package jh

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The detail row's map is ready: keep it on the holder and show the event's place at its zoom. */
class MapReadyCallback(val holder: TemperatureSlider, val activity: FragmentActivity) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        holder.googleMap = googleMap
        val geoPoint = holder.detailInfo?.geoPoint ?: return
        val place = LatLng(geoPoint.lat, geoPoint.lon)
        googleMap.addMarker(MarkerOptions().position(place))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, holder.temperature))
    }
}
