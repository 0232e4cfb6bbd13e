/*
 * Copies each head-to-head response's title and candidates into the view model, then emits true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

class H2hFlowCollector constructor(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<CandidateH2hResp>> {

    override suspend fun emit(value: BaseResponse<CandidateH2hResp>) {
        // A null body sets an empty tag.
        viewModel.h2hTag = value.data?.title ?: ""
        // Clearing first makes each response replace the list rather than append, so a null list
        // leaves it empty.
        viewModel.h2hCandidates.clear()
        value.data?.list?.let { viewModel.h2hCandidates.addAll(it) }
        collector.emit(true)
    }
}
