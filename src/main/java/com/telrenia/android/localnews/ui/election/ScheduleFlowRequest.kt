/*
 * Function object ScheduleListRequest that, given a NewsApiService, returns its election schedule
 * flow unchanged. Unlike the news requests, it sends no parameters.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp

object ScheduleListRequest : Function1<NewsApiService, Flow<BaseResponse<ElectionScheduleResp>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<ElectionScheduleResp>> {
        return service.getElectionSchedule()
    }
}
