/*
 * Reacts to a new-comment event by raising the comment count of each common news row with the same
 * news id by one.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentUpdater(
    private val fragment: NewsPreferenceFragment,
    private val event: AddCommentEvent,
) {
    fun update() {
        // Does nothing when the adapter or its current list is null.
        fragment.adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CommonNewsItem) {
                // Only the matching rows are redrawn, using the "add_comment" payload.
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    fragment.adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
