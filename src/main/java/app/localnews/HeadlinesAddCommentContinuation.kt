/*
 * Bumps the comment count of headline items that the new comment belongs to, then notifies each
 * such row with the "add_comment" payload.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class HeadlinesAddCommentContinuation(
    val fragment: LocalFragment,
    val event: AddCommentEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.currentList.mapIndexed { index, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Only common news items are checked, and every one whose newsId matches is
                    // updated, not just the first.
                    if (event.commentInfo.newId == item.news.newsId) {
                        // The model is mutated in place, so no new list is submitted. The count is
                        // already updated when the row rebinds.
                        item.news.commentCountAdd(1)
                        fragment.adapter.notifyItemChanged(index, "add_comment")
                    }
                }
                else -> {
                }
            }
        }
    }
}
