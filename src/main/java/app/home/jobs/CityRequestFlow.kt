package app.home.jobs

import app.network.api.NewsApiService
import city.location.CityLocator
import com.telrenia.android.localnews.network.req.CityReq

object CityRequestFlow : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val locator = CityLocator
        val request = CityReq(locator.cityAndState, locator.serviceCityId2)
        return api.getLocalServices(request)
    }
}
