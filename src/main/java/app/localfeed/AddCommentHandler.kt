/*
 * Raises by one the comment count of each feed row whose news id matches the commented item's id,
 * then redraws those rows. Only CommonNewsItem and NorPostItem rows are checked; rows of any other
 * type are left as they are.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentHandler(private val fragment: LocalNewsFragment, private val event: AddCommentEvent) {
    fun handle() {
        fragment.adapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.commentInfo.newId != model.news.newsId) {
                    // This only ends the current iteration, so the scan goes on and every row with
                    // the same id is updated.
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                // The item object is changed in place, so the adapter must be told which row to
                // rebind; the payload lets it redraw only part of the row.
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            } else if (model is NewsModel.NorPostItem) {
                if (event.commentInfo.newId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.commentCountAdd(1)
                fragment.adapter?.notifyItemChanged(index, "add_comment")
            }

        }
    }
}
