/*
 * Receives CityLocator results for the city search fragment. When two cities are reported, it
 * clears the stored GPS city key and opens a dialog to choose between them, and CityPickedListener
 * handles the choice. When a city is applied or an error is reported, it sets the red dot flag and
 * shows the location guide.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.MainActivity
import app.ui.dialog.LocationChooseDialog
import city.location.CityLocator
import com.tencent.mmkv.MMKV

class CitySelectionListener(private val fragment: CitySearchFragment) : CityLocator.CityLocatorCallback {
    override fun onLocationChanged(city1: City, city2: City) {
        try {
            // A failure to remove the key is swallowed so that the dialog still opens.
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.toString()
        }
        LocationChooseDialog().let {
            it.setCities(city1, city2)
            it.setOnChooseListener(CityPickedListener(fragment))
            it.show(fragment.childFragmentManager, null)
        }
    }

    override fun onCityApplied(fromDeviceLocation: Boolean, city: City) {
        MainActivity.showMeRedDot = true
        fragment.`showLocationGuide`()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        MainActivity.showMeRedDot = true
        fragment.`showLocationGuide`()
    }
}
