package app.network.api2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * RequestSource's calls with their defaults filled in, for callers that pass the source in.
 */
object ApiCallHelper {

    suspend fun <V, T> callWithDefaults(
        service: RequestSource<T>, options: RequestOptions? = null, block: suspend T.() -> V
    ): ApiResult<V> = service.request(options ?: RequestOptions(), block)

    /**
     * As callWithDefaults, for a block that takes the service as its parameter.
     */
    suspend fun <V, T> call(service: RequestSource<T>, block: suspend (T) -> V): ApiResult<V> =
        service.request(RequestOptions()) { block(this) }

    fun <V, T> flowWithDefaults(
        service: RequestSource<T>, context: CoroutineContext? = null, request: T.() -> Flow<V>
    ): Flow<V> = service.requestFlow(context ?: Dispatchers.IO, request)

    suspend fun <V, T> executeWithDefaults(
        service: RequestSource<T>,
        flow: Flow<ApiResponse<V>>,
        retryPolicy: RetryPolicy? = null,
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (suspend (data: V) -> Unit)? = null,
    ) = service.collect(flow, retryPolicy ?: RetryPolicy(false, null), onError, onSuccess)
}
