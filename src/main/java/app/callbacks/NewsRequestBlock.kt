package app.callbacks

import app.network.api.NewsApiService

class NewsRequestBlock(private val newsId: Long?) {
	// news_id is only sent when a news id is known
	fun requestFlow(service: NewsApiService) = service.getRelatedNews(HashMap<String, Any>().apply {
		put("token", "")
		if (newsId != null) {
			put("news_id", newsId)
		}
	})
}
