/*
 * Receives a candidate detail paired with a news page, such as the pair CandidateZip builds, and
 * stores both in ElectionViewModel, replacing the single-candidate news section rather than adding
 * to it.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateCollector(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate?
) : FlowCollector<Pair<CandidateDetailResp?, PageResponse<News>?>> {
    override suspend fun emit(value: Pair<CandidateDetailResp?, PageResponse<News>?>) {
        // Old single-candidate news is cleared first. The detail is stored before the handler call
        // because that call's second argument reads it back from the view model.
        viewModel.clearElectionNews(ElectionNewType.SINGLE_CANDIDATE.value)
        viewModel.candidateDetail = value.first?.info
        viewModel.handleSingleCandidateResponse(
            value.second,
            viewModel.candidateDetail,
            candidate
        )
    }
}
