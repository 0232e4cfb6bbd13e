package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorHandler(
    private val fragment: EventNewsListFragment
) : suspend FlowCollector<PageResponse>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PageResponse>, error: Throwable) {
        // The error is swallowed; only the tag and message are read.
        val tag = fragment.TAG
        error.message
    }
}
