/*
 * Maps a NewsApiService to the flow of its paged download request, asking for the number of news
 * items given at construction.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.req.DownloadReq
import app.network.api.NewsApiService

class DownloadRequestMapper(private val count: Int) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    /**
     * A fresh DownloadReq is built from the stored count on every call.
     */
    override fun invoke(api: NewsApiService): Flow<BaseResponse<PageResponse<News>>> = api.downloadNews(DownloadReq(count))
}
