/*
 * Raises the shown comment count after a comment is added, in the fragment's lifecycle scope. Each
 * item of the four matching kinds whose news id equals the comment's news id gets one more comment
 * and a row redraw.
 */
package app.news.list

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

fun AddCommentCountAction(
    fragment: BaseNewsListFragment,
    event: AddCommentEvent
) = fragment.lifecycleScope.launch {
    // The loop never stops early, so every row that shares the id is bumped. A null adapter or
    // list skips all of it.
    fragment.adapter?.currentList?.mapIndexed { index, model ->

        if (model is NewsModel.CommonNewsItem) {
            if (event.commentInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                // The payload string reaches the adapter's payload-aware bind rather than a plain
                // full rebind.
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }

        if (model is NewsModel.HotCommentNewsItem) {
            if (event.commentInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }

        if (model is NewsModel.ElectionDiscussItem) {
            if (event.commentInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }

        if (model is NewsModel.NorPostItem) {
            if (event.commentInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }
    }
}
