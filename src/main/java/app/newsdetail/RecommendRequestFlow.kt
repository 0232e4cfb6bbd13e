package app.newsdetail

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RecommendRequestFlow(private val request: RecommendNewsReq) : Lambda<Any?>(1), Function1<NewsApiService, Any?> {
  override fun invoke(p1: NewsApiService): Any? {
    // The request is passed as is; the caller controls paging through it.
    return p1.getRecommendNews(request)
  }
}
