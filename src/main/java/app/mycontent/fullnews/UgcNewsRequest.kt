package app.mycontent.fullnews

import app.network.api.NewsApiService

class UgcNewsRequest(
    private val newsId: Long
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        return api.getUgcDetail(
            hashMapOf("news_id" to newsId.toString())
        )
    }
}
