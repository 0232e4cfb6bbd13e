/*
 * Wraps a list of read-news records as a suspend function that, given a NewsApiService, sends them
 * all in one NewsReportReq and returns the server's BaseResponse.
 */
package com.telrenia.android.localnews.model

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import java.util.ArrayList

internal class NewsSessionReportReadNewsClosure1x2(
    private val readNews: ArrayList<SessionReadNews>
) : suspend (NewsApiService) -> BaseResponse<Any> {

    // Sends the collected read-news records to the server
    override suspend fun invoke(service: NewsApiService): BaseResponse<Any> =
        service.reportNewsCount(NewsReportReq(readNews))
}
