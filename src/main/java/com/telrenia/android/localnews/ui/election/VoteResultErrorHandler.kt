/*
 * Error handler with an empty body that ignores the throwable and emits nothing to the collector.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

class VoteResultErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
    }
}
