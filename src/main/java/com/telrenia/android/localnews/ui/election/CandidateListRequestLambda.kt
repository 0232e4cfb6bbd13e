/*
 * Wraps the head-to-head candidate request as a function object that maps the API service to its
 * response flow.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.BaseResponse

object CandidateH2hRequest : Function1<NewsApiService, Flow<BaseResponse<CandidateH2hResp>>> {

    /**
     * Sends an empty parameter map.
     */
    override fun invoke(service: NewsApiService) = service.getCandidateH2H(HashMap()) as Flow<BaseResponse<CandidateH2hResp>>
}
