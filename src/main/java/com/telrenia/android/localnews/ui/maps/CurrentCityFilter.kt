/*
 * Predicate that keeps the followed-city item matching the city CityLocator reports, compared by
 * service city id and display name.
 */
package com.telrenia.android.localnews.ui.maps

import city.location.CityLocator
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

internal object CurrentCityFilter : (FollowCityListItem) -> Boolean {
    override fun invoke(city: FollowCityListItem): Boolean {
        return  city.isSameCity(CityLocator.getServiceCityId2(), CityLocator.getDisplayCityName2())
    }
}
