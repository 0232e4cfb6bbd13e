/*
 * Builds the schedule-news request flow from a NewsApiService, always sending the token key empty,
 * unlike TokenNewsRequest, which reads the view model's scheduleToken.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

object ScheduleNewsRequest : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // The call's flow is cast to the paged news type that the zip and fallback helpers take.
        return service.getElectionScheduleNews(hashMapOf<String, Any>("token" to "")) as Flow<BaseResponse<PageResponse<News>>>
    }
}
