package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp

object ScheduleFlowRequest : Function1<NewsApiService, BaseResponse<ElectionScheduleResp>> {
    override fun invoke(service: NewsApiService): BaseResponse<ElectionScheduleResp> {
        return service.getElectionSchedule()
    }
}
