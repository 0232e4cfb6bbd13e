/*
 * Builds the parameter map for the local top news request and passes it to getLocalTopNews.
 */
package app.home.jobs

import android.text.TextUtils
import app.network.api.NewsApiService
import city.location.CityLocator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

suspend fun NewsApiService.requestLocalTopNews(city: String): BaseResponse<PageResponse<News>> {
    val params = HashMap<String, Any>()
    val cityId = CityLocator.getServiceCityId2()
    // city_id is sent only when the located service city id is non-empty, but city is always sent.
    if (TextUtils.isEmpty(cityId).not()) {
        params["city_id"] = cityId
    }
    params["city"] = city
    return getLocalTopNews(params)
}
