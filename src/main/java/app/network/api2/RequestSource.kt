/*
 * Defines three request styles. request returns an ApiResult. collect consumes a flow of
 * ApiResponse values with a retry policy and callbacks. requestFlow builds a flow on a chosen
 * context. By default collect does not retry and has no filter, request gets fresh RequestOptions,
 * and requestFlow uses Dispatchers.IO.
 */
package app.network.api2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

interface RequestSource<T> {
    suspend fun <V> collect(
        flow: Flow<ApiResponse<V>>,
        retryPolicy: RetryPolicy = RetryPolicy(false, null),
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (suspend (data: V) -> Unit)? = null,
    )

    fun <V> requestFlow(
        context: CoroutineContext = Dispatchers.IO,
        request: T.() -> Flow<V>
    ): Flow<V>

    suspend fun <V> request(
        options: RequestOptions = RequestOptions(), block: suspend T.() -> V
    ): ApiResult<V>

    /** request with its defaults, for a block that takes the service as its parameter. */
    suspend fun <V> safeApiCall(block: suspend (T) -> V): ApiResult<V> = ApiCallHelper.call(this, block)
}
