package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.network.req.PageResponse

internal class PageResponseHandler(
    private val fragment: EventNewsListFragment
) : suspend (PageResponse) -> Unit {
    override suspend fun invoke(response: PageResponse) {
        fragment.handleResponse(response)
    }
}
