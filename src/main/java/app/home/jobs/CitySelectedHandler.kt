/*
 * Forwards a picked city to the owner's onCityClick with true, then dismisses regionFragment if it
 * is set.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.City

internal class CitySelectedHandler(private val owner: CitySearchFragment) : Function1<City?, Unit> {
    override fun invoke(city: City?) {
        owner.onCityClick(true, city)
        owner.regionFragment?.dismiss()
    }
}
