/*
 * Filters the host's adapter list after a user is blocked. Election discussion items and ordinary
 * post items are dropped when their parsed content's userId equals the event's userId. Every other
 * item is kept in its original order, and the filtered copy is submitted back to the adapter.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class ForyouBlockUserContinuation(
    val fragment: RefreshableHost,
    val event: BlockUserEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps every item except the posts written by the blocked user.
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.mapIndexed { _, item ->
            when (item) {
                is NewsModel.ElectionDiscussItem -> {
                    val content = item.news.realElectionContent
                    // An item whose content is null has no author to match, so it is kept.
                    if (content == null || event.userId != content.userId) newList.add(item) else Unit
                }
                is NewsModel.NorPostItem -> {
                    val content = item.news.userContentFromJson
                    if (content == null || event.userId != content.userId) newList.add(item) else Unit
                }
                else -> newList.add(item)
            }
        }

        // A fresh list is submitted rather than editing the old one in place. When the adapter or
        // its list is null, nothing is filtered or submitted.
        fragment.adapter?.submitList(newList)
    }
}
