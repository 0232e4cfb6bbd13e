package app.search

import app.network.api.NewsApiService

class SearchVideoRequestBuilder(
    val viewModel: SearchViewModel,
    val keyword: String,
) : Function1<NewsApiService, Any> {
    override fun invoke(p1: NewsApiService): Any {
        return p1.searchShortVideos(
            hashMapOf<String, Any?>().apply {
                this["token"] = viewModel.currentVideoKey
                this["key_word"] = keyword
            }
        )
    }
}
