/*
 * Applies a deleted-comment event to the headlines list by lowering the comment count of each
 * common news item with the matching id.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DeleteCommentUpdate(
    private val headlinesFragment: LocalFragment,
    private val delCommentEvent: DelCommentEvent
) {
    fun update() {
        headlinesFragment.adapter.currentList.forEachIndexed { index, item ->
            (item as? NewsModel.CommonNewsItem)?.apply {
                if (delCommentEvent.newsId == news.newsId) {
                    news.commentCountAdd(-1)
                    // The loop does not stop at the first match, so every row holding that news id
                    // is decremented and redrawn.
                    headlinesFragment.adapter.notifyItemChanged(index, "del_comment")
                }
            }
        }
    }
}
