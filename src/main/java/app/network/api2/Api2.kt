/*
 * Runs calls on a service object of type T with a connectivity check, response validation, retries
 * and error routing. handleRequest checks the network, runs realRequest on the dispatcher in
 * context, and wraps the outcome in ApiResult, retrying while options.attempts is positive.
 * flowDataResp and requestFlow apply the same handling to Flow-based calls. api must be assigned
 * before any request, and errorHandler and application are shared mutable fields read by the
 * request methods.
 */
package app.network.api2

import android.app.Application
import com.common.android.coroutinehttp.lib.ApiException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.transform

class Api2<T> {

    var api: T? = null
    var application: Application? = null

    /**
     * Errors that are rethrown inside the block are passed on to [onError].
     */
    internal suspend fun flowErrorHandle(
        flow: Flow<*>,
        error: Throwable,
        retry: RetryPolicy,
        onError: ((Throwable) -> Unit)?,
    ) {
        // Each rethrow inside runCatching reaches onError. With retryOnFailure, an error matched
        // by exceptionFilter skips errorHandler entirely. Otherwise errorHandler decides: a false
        // result forwards the error, while true or a null handler swallows it.
        runCatching {
            if (retry.retryOnFailure) {
                if (retry.exceptionFilter?.shouldRetry(error) == true) {
                    throw error
                }
                if (errorHandler?.handleThrowable(error) == false) {
                    throw error
                }
            } else {
                if (errorHandler?.handleThrowable(error) == false) {
                    throw error
                }
            }
        }.onFailure {
            onError?.invoke(it)
        }
    }

    suspend fun <V> flowDataResp(
        flow: Flow<ApiResponse<V>>,
        retry: RetryPolicy,
        onError: ((Throwable) -> Unit)?,
        onSuccess: (suspend (V) -> Unit)?,
    ) {
        // An empty upstream becomes an error so the caller is not left without any callback. catch
        // sees only upstream errors, and an item with null data goes through the same handling
        // without ending collection.
        flow.onEmpty {
            throw IllegalStateException("null response")
        }.catch {
            flowErrorHandle(flow, it, retry, onError)
        }.collect {
            if (it.data() == null) {
                flowErrorHandle(
                    flow,
                    IllegalStateException("null response data"),
                    retry,
                    onError
                )
            } else {
                onSuccess?.invoke(it.data()!!)
            }
        }
    }

    var errorHandler: ResultCallback<T>? = null

    var context: CoroutineDispatcher = Dispatchers.IO

    /**
     * 真正的请求入口
     */
    private suspend fun <V> realRequest(
        function: suspend T.() -> V
    ): V {
        if (api == null) {
            throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        }
        // Only the block itself runs on the dispatcher (IO by default). The null and code checks
        // run back in the caller's context.
        val response = withContext(context) {
            function.invoke(api!!)
        }
        if (response == null) throw IllegalStateException("null response")
        // Only ApiResponse results are code-checked, and any other type is returned as is.
        if (response is ApiResponse<*>) {
            if (!response.isCodeOk())
                throw ApiException(response.code(), response.msg() ?: "")
        }
        return response
    }

    /**
     * 拦截请求异常
     */
    internal suspend fun <V> handleRequest(
        options: RequestOptions,
        block: suspend T.() -> V
    ): ApiResult<V> {
        try {
            // 检查网络
            if (!NetworkChecker.isNetworkAvailable(application)) {
                throw UnknownHostException()
            }
            val result = realRequest(block)
            return ApiResult(result, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toString()
            // attempts is decremented on the shared options object, so attempts = 2 allows three
            // tries in total. options.block runs before each retry.
            if (options.attempts > 0) {
                options.attempts--
                options.block?.invoke()
                return handleRequest(options, block)
            }
            // Silent requests and errors matched by errorFilter skip errorHandler, which only
            // reacts.
            if (!options.silent && options.errorFilter?.shouldRetry(e) != true) {
                errorHandler?.handleException(e)
            }
            return ApiResult(null, e)
        }
    }

    fun <V> requestFlow(
        context: CoroutineContext,
        request: T.() -> Flow<V>
    ): Flow<V> {
        // A missing api yields a flow that fails when collected, not when this is called.
        val reqApi = api ?: return flow {
            throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        }
        return request.invoke(reqApi)
            .transform {
                // 检查网络
                if (!NetworkChecker.isNetworkAvailable(application)) {
                    throw UnknownHostException()
                }
                emit(it)
            }
            .flowOn(context)
    }
}
