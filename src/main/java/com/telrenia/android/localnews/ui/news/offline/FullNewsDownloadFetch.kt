/*
 * Suspend block that fetches the full data of one news item by its id and returns the untyped
 * result as it is.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import app.network.api.NewsApiService

class FullNewsDownloadFetch(private val news: News) : suspend (NewsApiService) -> Any? {
    override suspend fun invoke(api: NewsApiService): Any? = api.fetchNewsInfo(FullNewsReq(news.newsId))
}
