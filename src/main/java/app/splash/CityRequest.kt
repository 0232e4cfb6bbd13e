package app.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ConsumeCategoryResp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.CityReq
import city.location.CityLocator

/**
 * Function object that turns a NewsApiService into the consume-category request flow, building the
 * city request from the locator's city-and-state and service city id each time it is invoked
 * rather than once.
 */
object CityRequest : (NewsApiService) -> Flow<BaseResponse<ConsumeCategoryResp>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<ConsumeCategoryResp>> {
        return it.getConsumeCategories(
            CityReq(
                CityLocator.getCityAndState(),
                CityLocator.getServiceCityId2()
            )
        )
    }
}
