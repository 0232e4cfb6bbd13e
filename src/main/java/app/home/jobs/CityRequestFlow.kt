/*
 * Builds the local-services request from the located city and state plus the service city id, and
 * returns the API's response flow; LocalServicesLoader hands this object to the provider as its
 * request.
 */
package app.home.jobs

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import city.location.CityLocator
import com.telrenia.android.localnews.network.req.CityReq

object CityRequestFlow : (NewsApiService) -> Flow<BaseResponse<LocalServiceResp>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<LocalServiceResp>> {
        val request = CityReq(CityLocator.getCityAndState(), CityLocator.getServiceCityId2())
        return api.getLocalServices(request)
    }
}
