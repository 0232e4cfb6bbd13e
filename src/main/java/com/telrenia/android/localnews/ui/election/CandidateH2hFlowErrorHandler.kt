/*
 * Supplies a fallback that emits one head-to-head response with an empty title and an empty list
 * when given a Throwable.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty head-to-head response in place of a failed request. */
class CandidateH2hFlowErrorHandler :
    suspend (FlowCollector<BaseResponse<CandidateH2hResp>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseResponse<CandidateH2hResp>>, throwable: Throwable) {
        throwable.message
        // If H2hFlowCollector receives this, it clears the view model's head-to-head list and sets
        // an empty tag.
        collector.emit(BaseResponse<CandidateH2hResp>(0, "", CandidateH2hResp("", ArrayList()), ""))
    }
}
