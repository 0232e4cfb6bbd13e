/*
 * Passes each received page of news straight to the fragment's handlePageResponse; this class adds
 * no logic of its own.
 */
package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

internal class PageResponseHandler(
    private val fragment: EventNewsListFragment
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        fragment.handlePageResponse(response)
    }
}
