/*
 * Builds the parameter map for a local news list request and passes it to the given service,
 * returning that service's flow of paged news. As a function type, an instance can be handed to
 * code that supplies the service later.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import android.text.TextUtils
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import java.util.HashMap
import city.location.CityLocator

class CityNewsRequest2(
    private val city: String,
    private val loadParam: LoadParamBean
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        val cityId = CityLocator.getServiceCityId2()
        val extra = HashMap<String, Any>()
        // city_id is sent only when the locator returns a non-empty id.
        if (!TextUtils.isEmpty(cityId)) {
            extra["city_id"] = cityId
        }
        extra["city"] = city
        extra["refresh_mode"] = 1
        extra["token"] = loadParam.reqToken
        return service.getLocalNewsList(extra)
    }
}
