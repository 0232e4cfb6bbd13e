/*
 * Copies like, share and read state from a LikeShareEvent's news onto matching entries in the
 * search results of a SearchPostFragment. update scans the adapter's current list. For each entry
 * of the four handled kinds whose news id equals the event's news id, it overwrites fields on that
 * entry's news in place. It then calls updateCalReadInfo on the event news with the entry's news
 * and rebinds the row with a "like_share" payload.
 */
package app.search

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdate(
    private val fragment: SearchPostFragment,
    private val event: LikeShareEvent
) {

    fun update() {
        val currentList = fragment.adapter?.currentList ?: return

        // index counts every entry, matched or not, so it equals the adapter position. A match
        // does not stop the loop.
        var index = 0
        for (it in currentList) {
            when (it) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId == it.news.newsId) {
                        it.news.likeCount = event.news.likeCount
                        it.news.shareCount = event.news.shareCount
                        it.news.isLiked = event.news.isLiked
                        // The event news is the receiver and the list item's news is the argument,
                        // in all four branches.
                        event.news.updateCalReadInfo(it.news)
                        fragment.adapter?.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    // Election and user posts copy their content object together with its JSON
                    // field instead of likeCount and shareCount. isLiked is copied for all four
                    // kinds.
                    if (event.news.newsId == it.news.newsId) {
                        it.news.electionContentJson = event.news.electionContentJson
                        it.news.electionContent = event.news.electionContent
                        it.news.isLiked = event.news.isLiked
                        event.news.updateCalReadInfo(it.news)
                        fragment.adapter?.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.news.newsId == it.news.newsId) {
                        it.news.userContentJson = event.news.userContentJson
                        it.news.userContent = event.news.userContent
                        it.news.isLiked = event.news.isLiked
                        event.news.updateCalReadInfo(it.news)
                        fragment.adapter?.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    if (event.news.newsId == it.news.newsId) {
                        it.news.likeCount = event.news.likeCount
                        it.news.shareCount = event.news.shareCount
                        it.news.isLiked = event.news.isLiked
                        event.news.updateCalReadInfo(it.news)
                        fragment.adapter?.notifyItemChanged(index, "like_share")
                    }
                }

                else -> {}
            }
            index++
        }
    }

}
