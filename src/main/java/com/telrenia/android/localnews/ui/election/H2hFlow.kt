/*
 * Adapts a head-to-head response flow into a Boolean flow, with H2hFlowCollector storing each
 * response in the view model.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class H2hFlow constructor(
    private val upstream: Flow<BaseResponse<CandidateH2hResp>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call collects upstream again.
        upstream.collect(H2hFlowCollector(collector, viewModel))
    }
}
