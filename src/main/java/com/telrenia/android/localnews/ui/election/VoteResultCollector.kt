/*
 * Stores each vote-result response body in the view model, then emits true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VoteResultCollector constructor(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<ElectionVoteResult>> {

    override suspend fun emit(value: BaseResponse<ElectionVoteResult>) {
        // A null body overwrites any earlier result with null.
        viewModel.voteResult = value.data
        collector.emit(true)
    }
}
