/*
 * Error callback for candidate-news flows that reads the error's message and emits nothing to the
 * collector.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

class RequestCandidateNewsErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        error.message
    }
}
