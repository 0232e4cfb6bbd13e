package app.search

import com.telrenia.android.localnews.network.req.RecommendMediaReq
import app.network.api.NewsApiService

class RecommendMediaRequestBuilder(val keyword: String?) : Function1<NewsApiService, Any> {
    override fun invoke(p1: NewsApiService): Any {
        return p1.recommendNewsMedia(RecommendMediaReq(keyword!!))
    }
}
