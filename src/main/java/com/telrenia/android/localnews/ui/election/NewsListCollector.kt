/*
 * Replaces the view model's candidateList and pageLabel with each news page's contents, dropping
 * items that BlockUserHelper reports as blocked, then emits true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.util.BlockUserHelper

class NewsListCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<PageResponse<News>>> {

    override suspend fun emit(value: BaseResponse<PageResponse<News>>) {
        // The list is cleared before the null checks, so a page with no list leaves candidateList
        // empty.
        viewModel.candidateList.clear()
        viewModel.pageLabel = value.data?.token ?: ""
        value.data?.list?.let {
            viewModel.candidateList.addAll(it.filterNot { news -> BlockUserHelper.isNewsBlocked(news) })
        }
        collector.emit(true)
    }
}
