/*
 * Raises by one the comment count of each feed row whose news id matches a new reply's id, and
 * redraws those rows. handle makes one pass over the adapter's current list and checks
 * CommonNewsItem, HotCommentNewsItem, ElectionDiscussItem and NorPostItem rows; rows of other
 * types are skipped.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.NewsModel

class AddReplyHandler(private val fragment: LocalNewsFragment, private val event: AddReplyEvent) {
    fun handle() {
        // If the adapter or its list is null, nothing happens. An empty list also changes nothing.
        fragment.adapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.replyInfo.newId != model.news.newsId) {
                    // A mismatch only ends this iteration, so duplicate rows for one news id are
                    // each counted up.
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            } else if (model is NewsModel.HotCommentNewsItem) {
                if (event.replyInfo.newId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                // The reply uses the same "add_comment" payload as a new comment, so the row is
                // rebound the same way in both cases.
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            } else if (model is NewsModel.ElectionDiscussItem) {
                if (event.replyInfo.newId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            } else if (model is NewsModel.NorPostItem) {
                if (event.replyInfo.newId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }

        }
    }
}
