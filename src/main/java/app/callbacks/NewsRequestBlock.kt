/*
 * Builds the related-news request as a function of the API service, so a caller can hand the
 * instance wherever a service-to-flow function is expected; invoking it sends a token map to
 * getRelatedNews and returns that response flow.
 */
package app.callbacks

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class NewsRequestBlock(private val newsId: Long?) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
	override fun invoke(service: NewsApiService) = requestFlow(service)

	// news_id is only sent when a news id is known
	fun requestFlow(service: NewsApiService) = service.getRelatedNews(HashMap<String, Any>().apply {
		put("token", "")
		if (newsId != null) {
			put("news_id", newsId)
		}
	})
}
