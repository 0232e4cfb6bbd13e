package com.telrenia.android.localnews.widget

import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

/** LikeShareView's store: the app's news repository (Repository.instance), with the two writes its rows make. */
internal typealias Repository = NewsRepository

/** The news was viewed from its row: the stored copy reads as read, now. (blockedUsers: the reader's blocked ids, as LikeShareView hands them.) */
internal suspend fun NewsRepository.recordNewsView(news: News, blockedUsers: String) {
    markAsRead(news.newsId)
    updateReadTime(news.newsId, System.currentTimeMillis())
}

/** The like state of a news changed: the stored copy takes it, so the lists show it when they read the row again. */
internal suspend fun NewsRepository.updateNewsDbStatus(objType: Int, newsId: Long, isLike: Boolean) {
    val news = getNewsById(newsId) ?: return
    news.isLiked = if (isLike) 1 else 0
    db.newsDao().updateNews(news)
}
