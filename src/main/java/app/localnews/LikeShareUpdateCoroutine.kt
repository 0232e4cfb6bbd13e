/*
 * Mirrors a like/share event onto the adapter's current list. Every item of the four handled kinds
 * whose news id equals the event's gets its fields overwritten in place, and its row is then
 * refreshed with a "like_share" payload. Other item kinds are skipped.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

// Applies a like/share change to the matching items of the news list
internal fun LocalFragment.updateLikeShare(event: LikeShareEvent) {
    // With no adapter attached there is nothing to update, so the function returns before touching
    // any list.
    val list = newsAdapter?.currentList ?: return
    list.forEachIndexed { index, item ->
        when (item) {
            is NewsModel.CommonNewsItem -> {
                // Every matching row is updated, not just the first, so a news shown twice
                // refreshes in both places.
                if (event.news.newsId == item.news.newsId) {
                    item.news.likeCount = event.news.likeCount
                    item.news.shareCount = event.news.shareCount
                    item.news.isLiked = event.news.isLiked
                    item.news.readCount = event.news.readCount
                    // The payload is handed to onBindViewHolder's payload list, where a bind can
                    // refresh only the like/share part of the row.
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }

            is NewsModel.ElectionDiscussItem -> {
                if (event.news.newsId == item.news.newsId) {
                    // Election posts copy their content fields from the event in place of like and
                    // share counts.
                    item.news.electionContentJson = event.news.electionContentJson
                    item.news.electionContent = event.news.electionContent
                    item.news.isLiked = event.news.isLiked
                    item.news.readCount = event.news.readCount
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }

            is NewsModel.NorPostItem -> {
                if (event.news.newsId == item.news.newsId) {
                    item.news.userContentJson = event.news.userContentJson
                    item.news.userContent = event.news.userContent
                    item.news.isLiked = event.news.isLiked
                    item.news.readCount = event.news.readCount
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }

            is NewsModel.HotCommentNewsItem -> {
                if (event.news.newsId == item.news.newsId) {
                    item.news.likeCount = event.news.likeCount
                    item.news.shareCount = event.news.shareCount
                    item.news.isLiked = event.news.isLiked
                    item.news.readCount = event.news.readCount
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }

            else -> {}
        }
    }
}
