/*
 * Adapts the final vote response flow into a Boolean flow, where VoteResultCollector stores each
 * result in the view model and emits true per response.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoteResultFlow(
    private val upstream: Flow<BaseResponse<ElectionVoteResult>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call collects upstream again.
        upstream.collect(VoteResultCollector(collector, viewModel))
    }
}
