/*
 * Flow error handler that emits 0 as the cache size.
 */
package app.home.jobs

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Long>.`onGlideCacheError`(cause: Throwable) {
    emit(0L)
}
