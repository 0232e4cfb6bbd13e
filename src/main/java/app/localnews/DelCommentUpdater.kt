/*
 * Takes one comment away from matching feed rows. For common and hot-comment news rows whose news
 * id equals the event's news id, the comment count drops by one. Each such row is then redrawn
 * with a "del_comment" payload.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdater(
    private val fragment: RefreshableHost,
    private val event: DelCommentEvent,
) {
    fun update() {
        fragment.adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CommonNewsItem) {
                if (event.newsId == item.news.newsId) {
                    // Passing -1 reuses the same counter method that additions use.
                    item.news.commentCountAdd(-1)
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            }
            if (item is NewsModel.HotCommentNewsItem) {
                if (event.newsId == item.news.newsId) {
                    item.news.commentCountAdd(-1)
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            }
        }
    }
}
