/*
 * Wraps the final election vote request as a function object that maps the API service to its
 * response flow, cast to the vote result type, with no parameters.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.BaseResponse

object VoteResultRequest : Function1<NewsApiService, Flow<BaseResponse<ElectionVoteResult>>> {

    override fun invoke(service: NewsApiService) = service.getElectionVoteFinal() as Flow<BaseResponse<ElectionVoteResult>>
}
