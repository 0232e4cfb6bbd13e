package app.home.jobs

import app.network.api.NewsApiService

class UgcContentRequest(private val newsId: Long) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val params = mapOf("news_id" to newsId.toString())
        return api.getUgcDetail(params)
    }
}
