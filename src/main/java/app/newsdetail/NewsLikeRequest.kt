package app.newsdetail

import app.network.api.NewsApiService

class NewsLikeRequest(private val newsId: Long) :
    (Any?) -> Any? {

    /**
     * The argument must be a NewsApiService; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val newsApiService = p1 as NewsApiService
        val params = hashMapOf<String, Any>()
        params.put("news_id", this.newsId)
        return newsApiService.getCandidateH2H(params)
    }
}
