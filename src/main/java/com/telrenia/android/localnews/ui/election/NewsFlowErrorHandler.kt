/*
 * Supplies a fallback for a failed news request that emits one empty page whose token is the view
 * model's current candidateToken.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty news page that keeps the current token in place of a failed request. */
class NewsFlowErrorHandler constructor(
    private val viewModel: ElectionViewModel
) : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, throwable: Throwable) {
        throwable.message
        val pageResponse = PageResponse<News>()
        // Keeping the token means NewsListCollector, if it gets this page, sets pageLabel to
        // candidateToken instead of an empty string.
        pageResponse.token = viewModel.candidateToken
        val baseResponse = BaseResponse<PageResponse<News>>(0, "", pageResponse, "")
        collector.emit(baseResponse)
    }
}
