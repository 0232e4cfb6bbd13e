/*
 * Wraps a city news request as a function of the API service. Invoking it first copies the post's
 * area3 into the continue-news parameter's city name, then returns the service's city news flow
 * for the request given at construction.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

internal class ContinueNewsFlowRequest(
    private val continueNews: ContinueNewsParameter,
    private val postContent: PostContent,
    private val continueNewsReq: CityNewsReq
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // Mutates the shared parameter object on each invoke, before the flow is returned, so
        // later readers of cityName see this post's area.
        continueNews.cityName = postContent.area3
        return service.getCityNews(continueNewsReq)
    }
}
