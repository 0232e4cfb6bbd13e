package app.home.jobs

import city.location.CityLocator
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

object SameCityFilter : (FollowCityListItem) -> Boolean {
    override fun invoke(item: FollowCityListItem): Boolean {
        val locator = CityLocator
        return item.isSameCity(locator.getServiceCityId2(), locator.getDisplayCityName2())
    }
}
