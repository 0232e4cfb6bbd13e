/*
 * Caches each non-empty candidate list from a response in PrefStore, then passes true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector
import app.storage.PrefStore

class CandidateCacheCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<BaseResponse<CandidateResp>> {

    override suspend fun emit(value: BaseResponse<CandidateResp>) {
        // A null or empty list leaves the cached value untouched, and true is still emitted below.
        if (!value.data?.list.isNullOrEmpty()) {
            PrefStore.putObject("mmkv_key_candidates", value.data!!.list)
        }
        collector.emit(true)
    }
}
