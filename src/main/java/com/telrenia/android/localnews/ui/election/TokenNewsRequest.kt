/*
 * Builds the schedule news request from a NewsApiService, sending the view model's scheduleToken
 * under the token key.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class TokenNewsRequest(
    private val viewModel: ElectionViewModel
) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // scheduleToken is read each time invoke runs, not at construction, so a token changed
        // after this object is created is still the one sent.
        return service.getElectionScheduleNews(
            hashMapOf<String, Any>(
                "token" to viewModel.scheduleToken
            )
        ) as Flow<BaseResponse<PageResponse<News>>>
    }
}
