/*
 * Holds a source flow, retry policy and error callback, and when invoked with an error forwards
 * all of them to the core's flowErrorHandle.
 */
package app.network.api2

import kotlinx.coroutines.flow.Flow

class FlowRespContinuation<T>(
    private val apiCore: Api2<T>,
    private val source: Flow<Any?>,
    private val retryPolicy: RetryPolicy,
    private val onError: ((Throwable) -> Unit)?
) {
    suspend operator fun invoke(error: Throwable) {
        apiCore.flowErrorHandle(source, error, retryPolicy, onError)
    }
}
