/*
 * Builds the media recommendation request flow from the keyword.
 */
package app.search

import com.telrenia.android.localnews.network.req.RecommendMediaReq
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class RecommendMediaRequestBuilder(val keyword: String?) : Function1<NewsApiService, Flow<BaseResponse<Any>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<Any>> {
        // The keyword must not be null here, because a null keyword throws NullPointerException
        // before any request is made.
        return service.recommendNewsMedia(RecommendMediaReq(keyword!!))
    }
}
