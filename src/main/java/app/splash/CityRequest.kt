package app.splash

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.CityReq
import city.location.CityLocator

object CityRequest : (NewsApiService) -> Any {
    override fun invoke(it: NewsApiService): Any {
        return it.getConsumeCategories(
            CityReq(
                CityLocator.getCityAndState(),
                CityLocator.getServiceCityId2()
            )
        )
    }
}
