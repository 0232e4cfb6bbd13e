package com.telrenia.android.localnews.ui.splash

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq

/**
 * Each call builds a request from newsId and sends it as a short video detail request.
 */
class FetchFullNewsFlow(private val newsId: Long) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? {
        return service.getShortVideoDetail(FullNewsReq(newsId))
    }
}
