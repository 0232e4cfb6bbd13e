package app.callbacks

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq

/**
 * Only the scene varies; the other two request fields are always zero.
 */
internal class PopRecommendRequest(private val scene: Int) : (NewsApiService) -> Any {
    override fun invoke(it: NewsApiService): Any = it.getPopupRecommendNews(
        PopRecommendNewsReq(0L, 0, scene)
    )
}
