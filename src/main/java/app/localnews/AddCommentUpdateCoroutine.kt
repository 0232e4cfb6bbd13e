/*
 * Raises the comment count on feed items after a comment-added event. It walks the host adapter's
 * current list and handles common, post and hot-comment items alike. Each one whose news id
 * matches the event's news id gets its count raised by one and is redrawn with the "add_comment"
 * payload. The coroutine scope it receives is never used.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class AddCommentUpdateCoroutine(private val newsFragment: RefreshableHost, private val event: AddCommentEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null adapter or list skips the whole walk. Every matching item is updated, so two rows
        // for the same news id each get +1 and each get redrawn.
        newsFragment.adapter?.currentList?.forEachIndexed { index, model ->

            if (model is NewsModel.CommonNewsItem) {
                if (event.commentInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    // The payload lets the adapter do a partial bind at this index rather than a
                    // full rebind.
                    newsFragment.adapter?.notifyItemChanged(
                        index, "add_comment"
                    )
                }
            } else if (model is NewsModel.NorPostItem) {
                if (event.commentInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    newsFragment.adapter?.notifyItemChanged(
                        index, "add_comment"
                    )
                }
            } else if (model is NewsModel.HotCommentNewsItem) {
                if (event.commentInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    newsFragment.adapter?.notifyItemChanged(
                        index, "add_comment"
                    )
                }
            }
        }
    }
}
