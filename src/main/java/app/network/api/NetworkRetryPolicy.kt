/*
 * Decides whether a failed network call should be retried, for the ResultCallback hooks.
 * handleThrowable returns the Boolean verdict, and handleException runs the same check. Transport
 * failures count as retryable, including one that arrives as the cause of a cancellation.
 */
package app.network.api

import app.network.api2.ResultCallback
import com.common.android.coroutinehttp.lib.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class NetworkRetryPolicy : ResultCallback<NewsApiService> {

    override fun handleThrowable(error: Throwable): Any {
        error.toString()
        return isRetryableError(error)
    }

    /**
     * Branches are tried top to bottom. SocketTimeoutException and UnknownHostException are
     * IOException subclasses, so any IOException alone settles the first branch as true.
     */
    fun isRetryableError(error: Throwable): Boolean {
        return when {
            error is SocketTimeoutException ||
                    error is UnknownHostException ||
                    error is IOException -> {
                true
            }

            error is ApiException -> false
            // Only the direct cause is checked, one level deep. A coroutine cancellation caused by
            // a timeout returns true, while one with no cause or any other cause returns false.
            error is CancellationException -> {
                error.toString()
                if (error.cause != null) {
                    val cause: Throwable = error.cause!!
                    if (
                        cause is SocketTimeoutException ||
                        cause is UnknownHostException ||
                        cause is IOException
                    ) {
                        error.cause.toString()
                        true
                    } else {
                        error.cause.toString()
                        false
                    }
                } else {
                    false
                }
            }

            else -> {
                error.toString()
                false
            }
        }
    }

    override fun handleException(error: Exception) {
        isRetryableError(error)
    }
}
