/*
 * Applies a reply event to the feed held by the host. Each row of the four handled news kinds
 * whose news id equals the reply's news id gets its comment count raised by one. It is then
 * redrawn with the "add_comment" payload, so a reply adds to the same counter that a top-level
 * comment does.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.NewsModel

class AddReplyUpdater(
    private val fragment: RefreshableHost,
    private val event: AddReplyEvent,
) {
    fun update() {
        // If the adapter or its list is null, nothing happens; rows of other kinds fall to the
        // empty else branch and are left unchanged.
        fragment.adapter?.currentList?.let { list ->
            list.forEachIndexed { index, item ->
                when (item) {
                    is NewsModel.CommonNewsItem -> {
                        // Every matching row is updated, not only the first one found.
                        if (event.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.HotCommentNewsItem -> {
                        if (event.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.ElectionDiscussItem -> {
                        if (event.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        if (event.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
