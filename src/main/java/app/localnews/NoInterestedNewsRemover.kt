/*
 * Builds a new list from newsAdapter's currentList that keeps every item except CommonNewsItem,
 * ElectionDiscussItem and NorPostItem entries whose news id equals the event's newsId.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that resubmits the feed without the news the user marked as not interesting.
class NoInterestedNewsRemover(
    val fragment: LocalNewsFragment,
    val event: NoInterestedEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<NewsModel>()
        val newsAdapter = fragment.newsAdapter
        if (newsAdapter != null) {
            val currentList = newsAdapter.currentList
            if (currentList != null) {
                // Items of any other type are always kept. mapIndexed's result is discarded; it is
                // used only to fill list.
                currentList.mapIndexed { _, model ->
                    when (model) {
                        is NewsModel.CommonNewsItem ->
                            if (event.newsId != model.news.newsId) list.add(model) else Unit
                        is NewsModel.ElectionDiscussItem ->
                            if (event.newsId != model.news.newsId) list.add(model) else Unit
                        is NewsModel.NorPostItem ->
                            if (event.newsId != model.news.newsId) list.add(model) else Unit
                        else -> list.add(model)
                    }
                }
            }
        }
        // When newsAdapter is null nothing is submitted. When currentList is null an empty list is
        // submitted.
        newsAdapter?.submitList(list)
    }
}
