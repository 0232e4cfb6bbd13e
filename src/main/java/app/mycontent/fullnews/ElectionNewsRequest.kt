package app.mycontent.fullnews

import app.network.api.NewsApiService

class ElectionNewsRequest(
    private val newsId: Long
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        return api.getElectionDetail(
            hashMapOf("news_id" to newsId.toString())
        )
    }
}
