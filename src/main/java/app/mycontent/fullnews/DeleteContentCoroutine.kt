/*
 * Reacts to a deleted post or reaction by removing its rows from the adapter's items, then
 * redrawing the list and updating the empty state.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlinx.coroutines.CoroutineScope

/** Takes a deleted post or reaction out of the list, and shows the empty state when none is left. */
internal class DeleteContentCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val event: DelUserContentEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A News row matches on its own id or on the id of its post or election content; every
        // match is removed.
        val removed = fragment.adapter.items.removeAll {
            when (it) {
                is News -> it.newsId == event.newsId || it.realPostContent?.newsId == event.newsId ||
                        it.realElectionContent?.newsId == event.newsId
                is UserContent -> it.newsId == event.newsId
                else -> false
            }
        }
        // If no row matched, the list is neither redrawn nor checked for emptiness.
        if (removed) {
            fragment.adapter.notifyDataSetChanged()
            fragment.updateEmptyState()
        }
    }
}
