/*
 * Writes a news item's like and share state to every stored row with its id, runs the push-cache
 * job for that id, then posts a LikeShareEvent with the cancel flag. The steps run in sequence, so
 * the event follows the database writes.
 */
package com.telrenia.android.localnews.widget

import app.bus.AppViewModelHolder
import app.callbacks.NoInterestedEffectPushCacheJob
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

suspend fun updateLikeShare(news: News, isCancelLike: Boolean) {
    // 更新点赞分享相关数据
    NewsRepository.instance.refreshNews(news)
    NoInterestedEffectPushCacheJob.run(news.newsId)
    val event = LikeShareEvent(news, isCancelLike)
    // Nothing is posted when no event view model is available.
    AppViewModelHolder.getEventViewModel()?.post(false, LikeShareEvent::class.java.name, event)
}

/** The stored rows of the news take its new like and share state. */
private suspend fun NewsRepository.refreshNews(news: News) {
    // Each matching row is updated on its own, and no matching rows means no writes.
    for (row in getNewsList(news.newsId)) {
        row.likeCount = news.likeCount
        row.isLiked = news.isLiked
        row.shareCount = news.shareCount
        db.newsDao().updateNews(row)
    }
}
