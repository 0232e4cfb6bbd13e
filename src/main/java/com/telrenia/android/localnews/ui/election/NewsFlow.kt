/*
 * Adapts a paged news response flow into a Boolean flow, where NewsListCollector writes each
 * page's token and unblocked items into the view model and signals true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsFlow constructor(
    private val upstream: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call builds a fresh NewsListCollector.
        upstream.collect(NewsListCollector(collector, viewModel))
    }
}
