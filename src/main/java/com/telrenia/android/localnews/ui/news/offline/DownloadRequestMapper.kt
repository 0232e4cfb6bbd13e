package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.network.req.DownloadReq
import app.network.api.NewsApiService

class DownloadRequestMapper(private val count: Int) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? = api.downloadNews(DownloadReq(count))
}
