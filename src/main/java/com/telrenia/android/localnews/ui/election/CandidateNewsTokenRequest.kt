/*
 * Builds a page request for one candidate's news: given the API service, it sends the view model's
 * single-candidate token and the fixed people id, and returns the service flow without collecting
 * it.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService

class CandidateNewsTokenRequest(
    private val viewModel: ElectionViewModel,
    private val peopleId: Int
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {

    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        val map = HashMap<String, Any>()
        // The token is read on each invoke, so a later call picks up a changed token.
        map["token"] = viewModel.singleCandidateToken
        map["people_id"] = peopleId
        return service.getCandidateNews(map)
    }
}
