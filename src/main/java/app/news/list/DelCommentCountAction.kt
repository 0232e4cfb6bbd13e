/*
 * Lowers the comment count after a comment is deleted. In the fragment's lifecycle scope it scans
 * the adapter's current list. For each item of the four matching kinds whose news id equals the
 * event's news id, it adds minus one to the count and redraws that row with the del_comment
 * payload.
 */
package app.news.list

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

fun DelCommentCountAction(
    fragment: BaseNewsListFragment,
    event: DelCommentEvent
) = fragment.lifecycleScope.launch {
    fragment.adapter?.currentList?.mapIndexed { index, model ->

        if (model is NewsModel.CommonNewsItem) {
            if (event.newsId == model.news.newsId) {
                // Passing -1 reuses the adder that the add actions call with 1.
                model.news.commentCountAdd(-1)
                fragment.adapter?.notifyItemChanged(index, "del_comment")
            }
        }

        if (model is NewsModel.HotCommentNewsItem) {
            if (event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                fragment.adapter?.notifyItemChanged(index, "del_comment")
            }
        }

        if (model is NewsModel.ElectionDiscussItem) {
            if (event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                fragment.adapter?.notifyItemChanged(index, "del_comment")
            }
        }

        if (model is NewsModel.NorPostItem) {
            if (event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                fragment.adapter?.notifyItemChanged(index, "del_comment")
            }
        }

    }
}
