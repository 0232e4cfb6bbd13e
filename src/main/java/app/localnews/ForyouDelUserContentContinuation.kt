/*
 * Removes deleted user content from the host's adapter list. It builds a filtered copy that drops
 * common news, election discussion and post items whose newsId equals the event's newsId. That
 * copy is then submitted back to the adapter, and all other item types pass through unchanged.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class ForyouDelUserContentContinuation(
    val fragment: RefreshableHost,
    val event: DelUserContentEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps every item except the deleted user content.
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.mapIndexed { _, item ->
            when(item) {
                is NewsModel.CommonNewsItem -> {
                    // Matching is by newsId alone. Every item with that id is dropped, including
                    // duplicates.
                    if (event.newsId != item.news.newsId) newList.add(item) else Unit
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != item.news.newsId) newList.add(item) else Unit
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId != item.news.newsId) newList.add(item) else Unit
                }
                else -> newList.add(item)
            }
        }

        // When the adapter or its current list is null, nothing is submitted.
        fragment.adapter?.submitList(newList)
    }
}
