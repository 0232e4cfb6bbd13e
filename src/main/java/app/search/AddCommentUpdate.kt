/*
 * Applies an AddCommentEvent to the search results shown by a SearchPostFragment. update scans the
 * adapter's current list. For each entry of the four handled kinds whose news id equals the
 * event's commentInfo.newId, it calls commentCountAdd(1) on that news object in place and rebinds
 * the row with an "add_comment" payload.
 */
package app.search

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentUpdate(
    private val fragment: SearchPostFragment,
    private val event: AddCommentEvent
) {

    fun update() {
        val currentList = fragment.adapter?.currentList ?: return

        // index is the adapter position, so it advances for every entry, including skipped kinds.
        // For example, with [other item, CommonNewsItem id 7] and newId 7, position 1 is notified.
        // The loop never breaks, so every matching entry is updated.
        var index = 0
        for (it in currentList) {
            when (it) {
                is NewsModel.CommonNewsItem -> {
                    if (event.commentInfo.newId == it.news.newsId) {
                        it.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    if (event.commentInfo.newId == it.news.newsId) {
                        it.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.commentInfo.newId == it.news.newsId) {
                        it.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.commentInfo.newId == it.news.newsId) {
                        it.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                else -> {}
            }
            index++
        }
    }
}
