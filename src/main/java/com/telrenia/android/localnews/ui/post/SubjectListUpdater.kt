/*
 * Coroutine body that shows the list from a fetched result triple in the post activity's subject
 * adapter. Only the list element is read; the boolean and integer are not used.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.SubjectResp

import kotlinx.coroutines.CoroutineScope

class SubjectListUpdater(
    private val activity: PostActivity,
    private val result: Triple<Boolean, List<SubjectResp>, Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = activity.subjectAdapter
        adapter.submitList(result.second)
    }
}
