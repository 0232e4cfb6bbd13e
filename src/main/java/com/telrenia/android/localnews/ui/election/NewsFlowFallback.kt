/*
 * Error handler for the news flow that replaces a failure with one empty news page, so collectors
 * still get a value to handle.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class NewsFlowFallback(private val viewModel: ElectionViewModel) :
    suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, throwable: Throwable) {
        throwable.message
        // The empty page's token is copied from viewModel.scheduleToken, so code reading the token
        // from the page sees the current value, not PageResponse's own default.
        collector.emit(
            BaseResponse(
                0,
                "",
                PageResponse<News>().apply { token = viewModel.scheduleToken },
                ""
            )
        )
    }
}
