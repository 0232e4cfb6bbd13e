/*
 * Applies a paired schedule list and news page to ElectionViewModel, replacing the stored
 * schedules and schedule news with those from this load.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

class ScheduleCollector(
    private val viewModel: ElectionViewModel,
    private val page: Int
) : FlowCollector<Pair<ElectionScheduleResp?, PageResponse<News>?>> {
    override suspend fun emit(value: Pair<ElectionScheduleResp?, PageResponse<News>?>) {
        // Both lists are cleared before anything is added, so a null or empty schedule list leaves
        // them empty instead of keeping the previous load.
        viewModel.schedules.clear()
        viewModel.clearElectionNews(ElectionNewType.SCHEDULE.value)
        value.first?.list?.let {
            if (it.isNotEmpty()) viewModel.schedules.addAll(it)
        }
        // The news page goes through the same handler LoadNewsPageAction uses, with this page and
        // the flag false.
        viewModel.handleScheduleResponse(value.second, page, false)
    }
}
