/*
 * Turns a pick from the city list into the activity's current city, shows the picked title, and
 * reloads the report data.
 */
package com.telrenia.android.localnews.ui.maps

import app.ui.binding.SafetyReportBinding
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

internal class CityPickListener(
    private val cities: List<FollowCityListItem>,
    private val activity: SafetyReportActivity,
    private val binding: SafetyReportBinding
) : (Int, String) -> Unit {
    override fun invoke(index: Int, title: String) {
        val item = cities[index]
        // Only the item's show name and its id as serviceCityId are set, while the other fields
        // stay blank or 0.0; an index outside cities throws before this.
        activity.city = City(
            "",
            "",
            .0,
            .0,
            item.getShowName(),
            "",
            serviceCityId = item.id
        )
        binding.tvCity.text = title
        activity.needReload = false
        activity.loadData()
    }
}
