/*
 * Passes a single candidate's news page to handleSingleCandidateResponse with the view model's
 * candidateDetail as read at that moment and the possibly null candidate given at construction.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class SingleCandidateNewsSaver(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate?
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(response: PageResponse<News>) {
        viewModel.handleSingleCandidateResponse(response, viewModel.candidateDetail, candidate)
    }
}
