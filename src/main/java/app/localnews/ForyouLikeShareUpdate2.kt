/*
 * Applies a like/share event to the feed shown by a RefreshableHost: it walks the adapter's
 * current list and, for each item whose news id matches the event's, copies fields from the
 * event's News into that item's News in place. It then notifies the adapter of a change at that
 * index with the "like_share" payload. Four item kinds are matched, and each copies its own set of
 * fields; every other kind is left alone.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class ForyouLikeShareUpdate2(
    private val fragment: RefreshableHost,
    private val likeShareEvent: LikeShareEvent,
) {

    /**
     * No suspension happens inside; notifyItemChanged touches the RecyclerView, so callers must
     * run this on the main thread.
     */
    suspend fun invokeSuspend() {
        fragment.adapter?.currentList?.let {
            // mapIndexed is used only for the index and its result is discarded; every item with
            // the matching news id is updated and notified, not just the first.
            it.mapIndexed { index, newsModel ->
                if (newsModel is NewsModel.CommonNewsItem
                    && newsModel.news.newsId == likeShareEvent.news.newsId
                ) {
                    // The News is changed in place, so a list diff would see no change; the
                    // explicit notify below is what redraws the row.
                    newsModel.news.likeCount = likeShareEvent.news.likeCount
                    newsModel.news.shareCount = likeShareEvent.news.shareCount
                    newsModel.news.isLiked = likeShareEvent.news.isLiked
                    newsModel.news.readCount = likeShareEvent.news.readCount
                    // The payload is passed to onBindViewHolder's payload list, letting the row
                    // rebind only the like/share part.
                    fragment.adapter?.notifyItemChanged(index, "like_share")

                } else if (newsModel is NewsModel.ElectionDiscussItem
                    && newsModel.news.newsId == likeShareEvent.news.newsId
                ) {
                    // Election items take the event's election content, both the JSON and the
                    // parsed value, plus liked state and read count, but not the like or share
                    // counts.
                    newsModel.news.electionContentJson =
                        likeShareEvent.news.electionContentJson
                    newsModel.news.electionContent =
                        likeShareEvent.news.electionContent
                    newsModel.news.isLiked = likeShareEvent.news.isLiked
                    newsModel.news.readCount = likeShareEvent.news.readCount
                    fragment.adapter?.notifyItemChanged(index, "like_share")

                } else if (newsModel is NewsModel.NorPostItem
                    && newsModel.news.newsId == likeShareEvent.news.newsId
                ) {
                    // Post items take the event's user content in both forms, with liked state and
                    // read count.
                    newsModel.news.userContentJson = likeShareEvent.news.userContentJson
                    newsModel.news.userContent = likeShareEvent.news.userContent
                    newsModel.news.isLiked = likeShareEvent.news.isLiked
                    newsModel.news.readCount = likeShareEvent.news.readCount
                    fragment.adapter?.notifyItemChanged(index, "like_share")

                } else if (newsModel is NewsModel.HotCommentNewsItem
                    && newsModel.news.newsId == likeShareEvent.news.newsId
                ) {
                    // Hot-comment items copy the same four fields as common news items.
                    newsModel.news.likeCount = likeShareEvent.news.likeCount
                    newsModel.news.shareCount = likeShareEvent.news.shareCount
                    newsModel.news.isLiked = likeShareEvent.news.isLiked
                    newsModel.news.readCount = likeShareEvent.news.readCount
                    fragment.adapter?.notifyItemChanged(index, "like_share")

                }
            }
        }
    }
}
