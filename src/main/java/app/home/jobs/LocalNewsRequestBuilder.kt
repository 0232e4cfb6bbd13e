/*
 * Builds the query for one local news page and returns the service's flow for it. city_id is sent
 * only when the service city id is non-empty. token is the key LocalNewsPageHandler stored from
 * the previous page, so repeated calls move forward page by page.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import android.text.TextUtils
import app.network.api.NewsApiService
import city.location.CityLocator

internal class LocalNewsRequestBuilder(private val city: String, private val refreshMode: Int, private val viewModel: NewsViewModel) : (NewsApiService) -> Flow<BaseResponse<LocalPageResponse<News>?>> {

    override operator fun invoke(newsApiService: NewsApiService): Flow<BaseResponse<LocalPageResponse<News>?>> {
        val map = hashMapOf<String, Any>().apply {
            val currentCityId = CityLocator.getServiceCityId2()
            if (!TextUtils.isEmpty(currentCityId)) put("city_id", currentCityId)
            put("city", city)
            // The same mode value that LoadLocalNewsCoroutine and LocalNewsPageHandler branch on.
            put("refresh_mode", refreshMode)
            put("token", viewModel.lastRequestKey)
        }
        return newsApiService.getLocalNewsPage(map)
    }
}
