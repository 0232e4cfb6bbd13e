/*
 * Error handler that reads the throwable's message and emits nothing, so under Flow.catch the news
 * flow ends with no items.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

class NewsErrorLogger : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        throwable.message
    }
}
