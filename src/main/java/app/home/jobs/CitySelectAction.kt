/*
 * Handles a picked city: a null city is ignored; otherwise the city's location is updated and the
 * fragment shows its location guide.
 */
package app.home.jobs

import city.location.CityLocator
import com.telrenia.android.localnews.model.City

class CitySelectAction(private val holder: CitySearchFragment) : Function1<City?, Unit> {
    override fun invoke(city: City?) {
        if (city != null) {
            CityLocator.updateLocation(city, true, false)
            this.holder.showLocationGuide()
        }
    }
}
