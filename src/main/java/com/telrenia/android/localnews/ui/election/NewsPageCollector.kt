package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/** Counts the finished request flows and publishes the news page once the fourth one is done. */
class NewsPageCollector(
    private val counter: AtomicReference<Int?>,
    private val viewModel: ElectionViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val count = (counter.get() ?: 0) + 1
        counter.set(count)
        if (count == 4) {
            val page = PageResponse<News>()
            page.token = viewModel.pageLabel
            (page.list as ArrayList<News>).addAll(viewModel.candidateList)
            viewModel.handleCandidateResponse(page)
        }
    }
}
