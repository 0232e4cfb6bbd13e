/*
 * Topic variant of LoadNewsPageAction that passes each received news page to the view model's
 * handleScheduleResponse with the page given at construction and the flag set to true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class LoadTopicNewsPageAction(
    private val viewModel: ElectionViewModel,
    private val page: Int
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        viewModel.handleScheduleResponse(response, page, true)
    }
}
