/*
 * Handles the city chosen in the location dialog. A null pick is ignored; otherwise the city goes
 * to CityLocator, the red dot flag is set and the fragment shows its location guide.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.MainActivity
import city.location.CityLocator

class CityPickedListener(private val fragment: CitySearchFragment) : (City?) -> Unit {
    override operator fun invoke(city: City?) {
        if (city != null) {
            CityLocator.updateLocation(city, true, false)
            MainActivity.showMeRedDot = true
            fragment.`showLocationGuide`()
        }
    }
}
