/*
 * Removes deleted news from the adapter's list: common, election discussion and post items whose
 * news id matches the event are dropped, all other items keep their order, and the result is
 * submitted.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelUserContentUpdate(
    private val fragment: LocalNewsFragment,
    private val event: DelUserContentEvent,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(it: Any?) {
        val newsList = ArrayList<NewsModel>()
        // Keep every item except the deleted news
        fragment.newsAdapter?.run {
            // Every matching item is dropped, not just the first. A null current list submits an
            // empty list; a null adapter submits nothing.
            currentList?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.CommonNewsItem -> if (event.newsId != model.news.newsId) newsList.add(model) else Unit
                    is NewsModel.ElectionDiscussItem -> if (event.newsId != model.news.newsId) newsList.add(model) else Unit
                    is NewsModel.NorPostItem -> if (event.newsId != model.news.newsId) newsList.add(model) else Unit
                    else -> newsList.add(model)
                }
            }
        }
        fragment.newsAdapter?.submitList(newsList)
    }
}
