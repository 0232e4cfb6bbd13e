package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorHandler(
    private val fragment: EventNewsListFragment
) : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, error: Throwable) {
        // The error is not rethrown; the items loaded so far are posted again, so the refresh ends
        // and an empty list shows its state.
        val tag = fragment.TAG
        error.message
        fragment.handlePageResponse(null)
    }
}
