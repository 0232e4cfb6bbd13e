package com.telrenia.android.localnews.ui.maps

import app.ui.binding.SafetyReportBinding
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

internal class CityPickListener(
    private val cities: List<FollowCityListItem>,
    private val activity: SafetyReportActivity,
    private val binding: SafetyReportBinding
) : (index: Int, title: String) -> Unit {
    override fun invoke(index: Int, title: String) {
        val item = cities[index]
        activity.city = City(
            "",
            "",
            .0,
            .0,
            item.showName,
            "",
            serviceCityId = item.id
        )
        binding.k.text = title
        activity.pending = false
        activity.loadData()
    }
}
