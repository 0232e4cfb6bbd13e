/*
 * Copies a like or share change into matching rows of a news list, in the fragment's lifecycle
 * scope. A row of the four handled kinds whose news id equals the event's takes the event's values
 * and is redrawn with the like_share payload. Which fields are copied depends on the kind: counts
 * for common and hot-comment items, and content plus its JSON for election and post items. The
 * liked flag is copied for all four kinds.
 */
package app.news.list

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

fun LikeShareUpdateAction(
    fragment: BaseNewsListFragment,
    event: LikeShareEvent
) = fragment.lifecycleScope.launch {

    fragment.adapter?.currentList?.mapIndexed { index, model ->

        if (model is NewsModel.CommonNewsItem) {
            if (event.news.newsId == model.news.newsId) {
                model.news.likeCount = event.news.likeCount
                model.news.shareCount = event.news.shareCount
                model.news.isLiked = event.news.isLiked
                // Pointing the event at the row's own news object means code that reads event.news
                // after this sees the list's object.
                event.news = model.news
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }
        }

        if (model is NewsModel.ElectionDiscussItem) {
            if (event.news.newsId == model.news.newsId) {
                model.news.electionContentJson = event.news.electionContentJson
                model.news.electionContent = event.news.electionContent
                model.news.isLiked = event.news.isLiked
                event.news = model.news
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }
        }

        if (model is NewsModel.NorPostItem) {
            if (event.news.newsId == model.news.newsId) {
                model.news.userContentJson = event.news.userContentJson
                model.news.userContent = event.news.userContent
                model.news.isLiked = event.news.isLiked
                event.news = model.news
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }
        }

        if (model is NewsModel.HotCommentNewsItem) {
            if (event.news.newsId == model.news.newsId) {
                model.news.likeCount = event.news.likeCount
                model.news.shareCount = event.news.shareCount
                model.news.isLiked = event.news.isLiked
                event.news = model.news
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }
        }
    }
}
