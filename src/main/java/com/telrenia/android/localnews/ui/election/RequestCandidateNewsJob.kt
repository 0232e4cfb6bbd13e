/*
 * Handles a page of candidate summary news. When candidateToken is null or empty, it first clears
 * the stored summary items and then passes the page to handleCandidateResponse.
 */
package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class RequestCandidateNewsJob(
    private val viewModel: ElectionViewModel
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(response: PageResponse<News>) {
        // 首页（无 token）时先清掉已存的候选人汇总新闻
        if (TextUtils.isEmpty(viewModel.candidateToken)) {
            viewModel.clearElectionNews(ElectionNewType.SUMMARY_CANDIDATE.value)
        }
        viewModel.handleCandidateResponse(response)
    }
}
