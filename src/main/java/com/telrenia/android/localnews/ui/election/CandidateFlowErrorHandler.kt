/*
 * Supplies a fallback that takes a collector and a Throwable and emits one empty candidate
 * response, so whoever collects still receives a value.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty candidate response in place of a failed request. */
class CandidateFlowErrorHandler :
    suspend (FlowCollector<BaseResponse<CandidateResp>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseResponse<CandidateResp>>, throwable: Throwable) {
        throwable.message
        // The list is empty, so CandidateCacheCollector, if it receives this response, keeps the
        // existing cache but still emits true.
        val baseResponse = BaseResponse<CandidateResp>(0, "", CandidateResp(ArrayList()), "")
        collector.emit(baseResponse)
    }
}
