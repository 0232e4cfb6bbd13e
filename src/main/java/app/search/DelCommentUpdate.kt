/*
 * Applies a DelCommentEvent to the search results shown by a SearchPostFragment. update scans the
 * adapter's current list. For each entry of the four handled kinds whose news id equals the
 * event's newsId, it calls commentCountAdd(-1) on that news object in place and rebinds the row
 * with a "del_comment" payload.
 */
package app.search

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdate(
    private val fragment: SearchPostFragment,
    private val event: DelCommentEvent
) {

    fun update() {
        // Without an adapter the event is dropped. The list itself is never replaced; only its
        // items are changed.
        val currentList = fragment.adapter?.currentList ?: return

        // Counts every entry, matched or not, so it stays equal to the adapter position passed to
        // notifyItemChanged.
        var index = 0
        for (it in currentList) {
            when (it) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId == it.news.newsId) {
                        it.news.commentCountAdd(-1)
                        fragment.adapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    if (event.newsId == it.news.newsId) {
                        it.news.commentCountAdd(-1)
                        fragment.adapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId == it.news.newsId) {
                        it.news.commentCountAdd(-1)
                        fragment.adapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.newsId == it.news.newsId) {
                        it.news.commentCountAdd(-1)
                        fragment.adapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                else -> {}
            }
            index++
        }
    }

}
