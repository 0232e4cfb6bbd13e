/*
 * Removes news the user marked as not interesting from the preference list. It builds a copy
 * without common news, election discussion and post items whose newsId equals the event's newsId.
 * That copy is submitted back to the adapter, and all other item types are kept in order.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class PreferenceNoInterestedContinuation(
    val fragment: NewsPreferenceFragment,
    val event: NoInterestedEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps every item except the news the user marked as not interesting.
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.mapIndexed { _, item ->
            when(item) {
                is NewsModel.CommonNewsItem -> {
                    // Every item with the matching newsId is dropped, so duplicates of the same
                    // news are removed too.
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
