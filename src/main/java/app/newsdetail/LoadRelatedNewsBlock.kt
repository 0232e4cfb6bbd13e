/*
 * Fetches the news related to one news id inside a coroutine and posts the resulting list into the
 * view model's relatedNewsList. The aiNews flag is sent as is_ai, 1 or 0.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the news related to [newsId] into the view model's relatedNewsList.
 */
class LoadRelatedNewsBlock(
    private val aiNews: Boolean,
    private val viewModel: NewsDetailViewModel,
    private val newsId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, Any>()
        params["news_id"] = newsId
        params["is_ai"] = if (aiNews) 1 else 0
        val flow = UserServiceProvider.requestFlow { getRelatedNews(params) }
        // A page whose list is null posts an empty list, so observers never receive null.
        UserServiceProvider.collect(flow) { page -> viewModel.relatedNewsList.postValue(page.list.orEmpty()) }
    }
}
