/*
 * Adapts a prepared RecommendNewsReq into a function of NewsApiService that returns the
 * getRecommendNews flow. Each invocation sends that same request object as it is held.
 */
package app.newsdetail

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class RecommendRequestFlow(private val request: RecommendNewsReq) : Lambda<Flow<BaseResponse<PageResponse<News>>>>(1), Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
  override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
    return service.getRecommendNews(request)
  }
}
