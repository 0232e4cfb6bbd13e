/*
 * Pairs a schedule response with a news page response, in the shape of a Flow.zip combiner,
 * keeping only each wrapper's data, so either side may be null when ScheduleCollector receives it.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp

class ScheduleAndNewsZip :
    suspend (BaseResponse<ElectionScheduleResp>, BaseResponse<PageResponse<News>>) -> Pair<ElectionScheduleResp?, PageResponse<News>?> {
    override suspend fun invoke(
        scheduleResponse: BaseResponse<ElectionScheduleResp>,
        newsResponse: BaseResponse<PageResponse<News>>
    ): Pair<ElectionScheduleResp?, PageResponse<News>?> {
        // The other fields of both wrappers are not passed on.
        return Pair(scheduleResponse.data, newsResponse.data)
    }
}
