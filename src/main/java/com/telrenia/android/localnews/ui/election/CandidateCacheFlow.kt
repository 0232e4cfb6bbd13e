/*
 * Adapts a candidate-response flow into a flow of true signals, caching lists along the way.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CandidateCacheFlow(
    private val upstream: Flow<BaseResponse<CandidateResp>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream again, so caching runs once per collector.
        upstream.collect(CandidateCacheCollector(collector))
    }
}
