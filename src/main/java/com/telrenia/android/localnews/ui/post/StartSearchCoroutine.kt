/*
 * Paging collector that passes search results to the hot adapter only while the search box still
 * holds the keyword they were searched for. Results that arrive after the box was cleared or
 * changed are discarded.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.SubjectResp

import androidx.paging.PagingData as SearchQuery

class StartSearchCoroutine(private val activity: SelectSubjectActivity) : suspend (SearchQuery<SubjectResp>) -> Unit {

    override suspend fun invoke(item: SearchQuery<SubjectResp>) {
        val inputText = activity.getBinding<app.ui.binding.SearchPanelBinding>().editSearch.text.toString().trim()
        // Only show the results if the input still matches the searched keyword
        if (inputText.isNotEmpty() && inputText == activity.hotAdapter.keyword) {
            activity.hotAdapter.submitData(item)
        }
    }
}
