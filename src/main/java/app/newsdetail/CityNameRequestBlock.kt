/*
 * When invoked with a NewsApiService, sets the continue parameter's city name to the post's area3
 * and returns the service's city-news flow for the stored query.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

class CityNameRequestBlock(
    private val parameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val query: CityNewsReq
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // The city name is written on each invocation rather than at construction, so it reflects
        // area3 as it is when the request block runs.
        parameter.cityName = content.area3
        return service.getCityNews(query)
    }
}
