/*
 * Counts a new reply the same way a new comment is counted. In the fragment's lifecycle scope,
 * each listed item of the four matching kinds whose news id equals the reply's news id has its
 * comment count raised by one. It is then redrawn with the add_comment payload.
 */
package app.news.list

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

fun AddReplyCountAction(
    fragment: BaseNewsListFragment,
    event: AddReplyEvent
) = fragment.lifecycleScope.launch {
    fragment.adapter?.currentList?.mapIndexed { index, model ->

        if (model is NewsModel.CommonNewsItem) {
            if (event.replyInfo.newId == model.news.newsId) {
                // Replies share the comment count, so a reply on a row showing 4 makes it show 5.
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }
        if (model is NewsModel.HotCommentNewsItem) {
            if (event.replyInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }
        if (model is NewsModel.ElectionDiscussItem) {
            if (event.replyInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }
        if (model is NewsModel.NorPostItem) {
            if (event.replyInfo.newId == model.news.newsId) {
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }
        }

    }
}
