/*
 * Copies like count, share count and liked state from the event into each matching list item, and
 * redraws that row with a "like_share" payload.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

fun OfflineNewsActivity.likeShareUpdate(event: LikeShareEvent) {
    adapter?.currentList?.mapIndexed { index, it ->
        if (it is NewsModel.CommonNewsItem && it.news.newsId == event.news.newsId) {
            it.news.likeCount = event.news.likeCount
            it.news.shareCount = event.news.shareCount
            it.news.isLiked = event.news.isLiked
            // After this, event.news refers to the list's own news object rather than the one it
            // arrived with.
            event.news = it.news
            adapter?.notifyItemChanged(index, "like_share")
        }
    }
}
