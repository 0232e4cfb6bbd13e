/*
 * Copies the latest state from a like/share event onto the matching rows of the fragment's feed.
 * The event carries a whole news object. For each row of a handled kind with the same news id,
 * selected fields are copied onto the row's own news object and its read count is synced. The row
 * is then redrawn with the "like_share" payload.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdater(
    private val fragment: NewsPreferenceFragment,
    private val event: LikeShareEvent,
) {
    fun update() {
        // Nothing happens when the adapter or its list is null; rows of other kinds are skipped by
        // the empty else branch.
        fragment.adapter?.currentList?.let { list ->
            list.forEachIndexed { index, item ->
                when (item) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.news.newsId == item.news.newsId) {
                            // Common news rows take likeCount, shareCount and isLiked from the
                            // event's news.
                            item.news.apply {
                                likeCount = event.news.likeCount
                                shareCount = event.news.shareCount
                                isLiked = event.news.isLiked
                            }
                            // readCount is copied for every handled kind, outside the apply block.
                            item.news.readCount = event.news.readCount
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    is NewsModel.ElectionDiscussItem -> {
                        if (event.news.newsId == item.news.newsId) {
                            item.news.apply {
                                // Election rows copy electionContentJson and electionContent, plus
                                // isLiked, in place of likeCount and shareCount.
                                electionContentJson = event.news.electionContentJson
                                electionContent = event.news.electionContent
                                isLiked = event.news.isLiked
                            }
                            item.news.readCount = event.news.readCount
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        if (event.news.newsId == item.news.newsId) {
                            item.news.apply {
                                // Post rows likewise copy the userContentJson and userContent pair
                                // plus isLiked.
                                userContentJson = event.news.userContentJson
                                userContent = event.news.userContent
                                isLiked = event.news.isLiked
                            }
                            item.news.readCount = event.news.readCount
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    is NewsModel.HotCommentNewsItem -> {
                        if (event.news.newsId == item.news.newsId) {
                            item.news.apply {
                                likeCount = event.news.likeCount
                                shareCount = event.news.shareCount
                                isLiked = event.news.isLiked
                            }
                            item.news.readCount = event.news.readCount
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
