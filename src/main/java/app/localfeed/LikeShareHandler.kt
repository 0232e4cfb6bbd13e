/*
 * Copies the like, share, liked and read state from an event's news object onto each feed row with
 * the same news id, then redraws that row. Each row type keeps its counts in different fields, so
 * each branch copies a different set: CommonNewsItem and HotCommentNewsItem copy likeCount and
 * shareCount, ElectionDiscussItem copies its election content, and NorPostItem copies its user
 * content. Rows of other types are skipped.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareHandler(
    private val fragment: LocalNewsFragment,
    private val event: LikeShareEvent
) {
    fun handle() {
        fragment.adapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.news.newsId != model.news.newsId) {
                    return@forEachIndexed
                }
                // Values are copied onto the existing object, not swapped for a new one, so the
                // row keeps its identity in the list and the adapter has to be told about it
                // explicitly.
                model.news.apply {
                    this.likeCount = event.news.likeCount
                    this.shareCount = event.news.shareCount
                    this.isLiked = event.news.isLiked

                }
                // readCount is copied in every branch, outside the apply block.
                model.news.readCount = event.news.readCount
                fragment.adapter?.notifyItemChanged(index, "like_share")
            } else if (model is NewsModel.ElectionDiscussItem) {
                if (event.news.newsId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.apply {
                    // Both the JSON text and the parsed electionContent are taken from the event,
                    // so neither is left holding the old value.
                    electionContentJson = event.news.electionContentJson
                    electionContent = event.news.electionContent
                    this.isLiked = event.news.isLiked

                }
                model.news.readCount = event.news.readCount
                fragment.adapter?.notifyItemChanged(index, "like_share")
            } else if (model is NewsModel.NorPostItem) {
                if (event.news.newsId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.apply {
                    // The same holds here: userContentJson and userContent are both replaced
                    // together.
                    userContentJson = event.news.userContentJson
                    userContent = event.news.userContent
                    this.isLiked = event.news.isLiked

                }
                model.news.readCount = event.news.readCount
                // The "like_share" payload lets the row rebind only what changed rather than
                // redraw in full.
                fragment.adapter?.notifyItemChanged(index, "like_share")
            } else if (model is NewsModel.HotCommentNewsItem) {
                if (event.news.newsId != model.news.newsId) {
                    return@forEachIndexed
                }
                model.news.apply {
                    this.likeCount = event.news.likeCount
                    this.shareCount = event.news.shareCount
                    this.isLiked = event.news.isLiked

                }
                model.news.readCount = event.news.readCount
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }

        }
    }
}
