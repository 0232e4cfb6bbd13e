package app.util

import app.network.api.UserServiceProvider
import app.network.api2.ApiResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects a request flow of the news backend as UserServiceProvider.collect does (no retry): the
 * data of a good answer goes to onSuccess, a failure to onError.
 */
suspend fun <V> Flow<ApiResponse<V>>.execute(
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: (suspend (data: V) -> Unit)? = null,
) = UserServiceProvider.collect(this, onError = onError, onSuccess = onSuccess)
