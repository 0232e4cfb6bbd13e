/*
 * Collects emitted values and sorts them. Successes go to onSuccess when it is set; failed
 * responses go with the retry policy to the core's flowErrorHandle.
 */
package app.network.api2

import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector<T>(
    private val apiCore: Api2<T>,
    private val source: Flow<Any?>,
    private val retryPolicy: RetryPolicy,
    private val onError: ((Throwable) -> Unit)?,
    private val onSuccess: (suspend (data: Any?) -> Unit)?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not an ApiResponse counts as a success, and a null message becomes an
        // empty ApiException message.
        if (value is ApiResponse<*> && !value.isCodeOk())
            apiCore.flowErrorHandle(
                source, ApiException(
                    value.code(), value.msg() ?: ""
                ), retryPolicy, onError
            )
        else
            onSuccess?.invoke(value)
    }
}
