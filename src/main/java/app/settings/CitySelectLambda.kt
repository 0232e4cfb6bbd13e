/*
 * Passes a selected city to CityLocator's location update; a null city is ignored.
 */
package app.settings

import com.telrenia.android.localnews.model.City
import city.location.CityLocator

object CitySelectLambda : Function1<City?, Unit> {
    override fun invoke(city: City?) {
        city?.let { CityLocator.Companion.updateLocation(it, true, false) }
    }
}
