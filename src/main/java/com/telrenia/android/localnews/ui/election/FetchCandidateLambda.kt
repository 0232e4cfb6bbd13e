/*
 * Wraps the candidate list request as a function object that takes the API service and returns its
 * response flow, cast to the candidate response type.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.BaseResponse

object CandidateListRequest : Function1<NewsApiService, Flow<BaseResponse<CandidateResp>>> {

    override fun invoke(service: NewsApiService) = service.getCandidateList() as Flow<BaseResponse<CandidateResp>>
}
