/*
 * Copies like, share and read state from an event's news onto matching items of the headline list.
 * Each changed row is notified with the "like_share" payload. Items are matched by newsId and
 * mutated in place, and no new list is submitted. Which fields are copied depends on the item
 * type: common news and hot comment items take like and share counts. Election discussion and post
 * items take their JSON and parsed content instead.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class HeadlinesLikeShareContinuation(
    val fragment: LocalFragment,
    val event: LikeShareEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.currentList.mapIndexed { index, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId == item.news.newsId) {
                        // Values are overwritten, not added, so the event's numbers replace the
                        // local ones even when they are lower.
                        item.news.likeCount = event.news.likeCount
                        item.news.shareCount = event.news.shareCount
                        item.news.isLiked = event.news.isLiked
                        item.news.readCount = event.news.readCount
                        fragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.news.newsId == item.news.newsId) {
                        // For this type the content JSON and its parsed object are both copied, in
                        // place of separate like and share counts.
                        item.news.electionContentJson = event.news.electionContentJson
                        item.news.electionContent = event.news.electionContent
                        item.news.isLiked = event.news.isLiked
                        item.news.readCount = event.news.readCount
                        fragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.news.newsId == item.news.newsId) {
                        // Post items copy their user content JSON and parsed object together, the
                        // same way election items do.
                        item.news.userContentJson = event.news.userContentJson
                        item.news.userContent = event.news.userContent
                        item.news.isLiked = event.news.isLiked
                        item.news.readCount = event.news.readCount
                        fragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.news.newsId == item.news.newsId) {
                        item.news.likeCount = event.news.likeCount
                        item.news.shareCount = event.news.shareCount
                        item.news.isLiked = event.news.isLiked
                        item.news.readCount = event.news.readCount
                        fragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }
                else -> {}
            }
        }
    }
}
