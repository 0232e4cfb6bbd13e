/*
 * Paging collector that submits each emitted page of subject results to the activity's search
 * adapter, suspending while the adapter consumes it.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.SubjectResp

import androidx.paging.PagingData as SearchQuery

class SubjectCollector(
    private val activity: SelectSubjectActivity
) : suspend (SearchQuery<SubjectResp>) -> Unit {

    override suspend fun invoke(item: SearchQuery<SubjectResp>) {
        activity.searchAdapter.submitData(item)
    }
}
