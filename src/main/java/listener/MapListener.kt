package listener

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

/**
 * A tap on the safety map's ground closes the open filter popups and the incident sheet, as every
 * other tap on the screen does.
 */
class MapListener(private val activity: SafetyMapActivity) : GoogleMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        activity.dismissPopups()
        activity.dismissIncidentSheet()
    }
}
