package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

class TokenNewsRequest(
    private val viewModel: ElectionViewModel
) : Function1<NewsApiService, BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): BaseResponse<PageResponse<News>> {
        return service.getElectionScheduleNews(
            hashMapOf<String, Any?>(
                "token" to viewModel.scheduleToken
            )
        )
    }
}
