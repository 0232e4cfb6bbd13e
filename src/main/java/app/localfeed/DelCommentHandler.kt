/*
 * Lowers by one the comment count of each CommonNewsItem row whose news id matches the deleted
 * comment's item, then redraws it. Other row types are left unchanged.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentHandler(private val fragment: LocalNewsFragment, private val event: DelCommentEvent) {
    fun handle() {
        fragment.adapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.newsId != model.news.newsId) {
                    return@forEachIndexed
                }
                // Each matching row is lowered by one, even when several rows share the id.
                model.news.commentCountAdd(-1)
                fragment.adapter?.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
