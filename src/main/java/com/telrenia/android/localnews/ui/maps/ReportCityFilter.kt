/*
 * Predicate that matches a followed-city item against the activity's current city by service city
 * id and display name, read anew at every call.
 */
package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.network.rsp.FollowCityListItem

internal class ReportCityFilter(
    private val activity: SafetyReportActivity
) : (FollowCityListItem) -> Boolean {
    override fun invoke(city: FollowCityListItem): Boolean {
        return city.isSameCity(
            activity.city.serviceCityId,
            activity.city.displayCityName
        )
    }
}
