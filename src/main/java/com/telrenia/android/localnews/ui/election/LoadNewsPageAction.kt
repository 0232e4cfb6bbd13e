/*
 * Page callback that hands each news page to handleScheduleResponse with the stored page and the
 * flag false. LoadTopicNewsPageAction differs only in passing true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class LoadNewsPageAction(
    private val viewModel: ElectionViewModel,
    private val page: Int
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(it: PageResponse<News>) {
        viewModel.handleScheduleResponse(it, page, false)
    }
}
