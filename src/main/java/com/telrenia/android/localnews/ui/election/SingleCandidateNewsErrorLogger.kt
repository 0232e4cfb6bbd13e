/*
 * Error callback for single-candidate news that reads the message and emits nothing.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

class SingleCandidateNewsErrorLogger : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        error.message
    }
}
