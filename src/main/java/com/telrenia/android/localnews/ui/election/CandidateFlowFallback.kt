/*
 * Error handler shaped for Flow.catch that turns a failed schedule request into one BaseResponse
 * with an empty schedule list, so downstream code receives data instead of an exception.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateFlowFallback : suspend (FlowCollector<BaseResponse<ElectionScheduleResp>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<ElectionScheduleResp>>, throwable: Throwable) {
        throwable.message
        // A collector such as ScheduleCollector skips an empty list, so this leaves no schedules
        // shown.
        collector.emit(
            BaseResponse(
                0,
                "",
                ElectionScheduleResp(
                    arrayListOf()
                ),
                ""
            )
        )
    }
}
