/*
 * Handles a tap on the city selector: it logs an analytics event, turns the arrow icon up, builds
 * the city choices and shows them in a ListPop anchored to the tapped view. The menu labels are
 * mapped in order from the same cityData list that CityPickListener receives, so each label's
 * position matches its entry in that list.
 */
package com.telrenia.android.localnews.ui.maps

import android.view.View
import hotkey.CityRepository
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.maps.event.ExpandArrowDismissListener
import app.ui.binding.SafetyReportBinding
import city.location.CityLocator
import app.ui.dialog.ListPop
import app.util.Analytics

class CityPickerClickHandler(
    private val binding: SafetyReportBinding,
    private val activity: SafetyReportActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        Analytics.logEvent("CrimeMap_CrimeReport_City_Click")
        binding.ivCityArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
        // 城市数据列表
        val cityData = CityRepository.getKeywordCityList()
        cityData.removeIf(CurrentCityFilter)
        // 添加当前城市到第一位
        val firstCity = CityLocator.getCurrentCity()
        val selfCity = FollowCityListItem()
        selfCity.id = firstCity.serviceCityId
        selfCity.name = firstCity.displayCityName
        cityData.add(0, selfCity)
        // This filter runs after the insert, so it can also drop the current-city entry, whereas
        // CurrentCityFilter ran before the insert.
        cityData.removeIf(ReportCityFilter(activity))

        val actionArr = cityData.map { it.getShowName() }

        val menu = ListPop(
            activity,
            actionArr,
            CityPickListener(cityData, activity, binding)
        )
        menu.setOnDismissListener(ExpandArrowDismissListener(binding))
        menu.show(view)
    }
}
