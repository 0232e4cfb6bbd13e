/*
 * Predicate that matches a followed-city item against the current service city id and display city
 * name through isSameCity.
 */
package app.home.jobs

import city.location.CityLocator
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

object SameCityFilter : (FollowCityListItem) -> Boolean {
    override fun invoke(item: FollowCityListItem): Boolean {
        return item.isSameCity(CityLocator.getServiceCityId2(), CityLocator.getDisplayCityName2())
    }
}
