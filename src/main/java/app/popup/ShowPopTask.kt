/*
 * Runnable that, when run, builds a new AddWeatherDeskWidgetTipPop from the stored city, location
 * and dismiss callback and shows it against anchorView. Each run creates a fresh popup.
 */
package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

class ShowPopTask(
    private val rootView: View,
    private val activity: FragmentActivity,
    private val cityId: String,
    private val cityName: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val onDismiss: () -> Unit,
    private val anchorView: View
) : Runnable {
    override fun run() {
        AddWeatherDeskWidgetTipPop(activity, cityId, cityName, latitude, longitude, onDismiss).showAsDropDown(anchorView)
    }
    
}
