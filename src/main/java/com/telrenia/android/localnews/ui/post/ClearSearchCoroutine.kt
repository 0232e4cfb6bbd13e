/*
 * Resets the hot adapter's search keyword and replaces its content with empty paging data,
 * clearing any shown results.
 */
package com.telrenia.android.localnews.ui.post

import kotlinx.coroutines.CoroutineScope

import androidx.paging.PagingData as SearchQuery

class ClearSearchCoroutine(private val activity: SelectSubjectActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With an empty keyword, StartSearchCoroutine drops any late results, because it needs a
        // non-empty match.
        activity.hotAdapter.keyword = ""
        activity.hotAdapter.submitData(SearchQuery.empty())
    }
}
