package app.home.jobs

import kotlinx.coroutines.flow.FlowCollector

// Emits a size of 0 when the cache size flow fails
class ZeroCacheSizeEmit {

    suspend operator fun invoke(collector: FlowCollector<Long>, cause: Throwable) {
        // The cause is ignored; downstream sees 0 instead of an exception.
        collector.emit(0L)
    }
}
