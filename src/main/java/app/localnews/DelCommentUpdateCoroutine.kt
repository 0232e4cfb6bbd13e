/*
 * Lowers the comment count on feed rows after a comment-deleted event. It scans the fragment's
 * news adapter and gives each common news item whose id matches the event −1 and an "del_comment"
 * partial redraw. Other item types are not touched.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class DelCommentUpdateCoroutine(private val fragment: LocalNewsFragment, private val event: DelCommentEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.newsAdapter?.currentList?.forEachIndexed { index, model ->

            if (model is NewsModel.CommonNewsItem) {
                if (event.newsId == model.news.newsId) {
                    model.news.commentCountAdd(-1)
                    fragment.newsAdapter?.notifyItemChanged(
                        index, "del_comment"
                    )
                }
            }
        }
    }
}
