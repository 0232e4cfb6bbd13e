/*
 * Suspends the caller while BlockUserHelper.blockUserRequest runs for the given user on the IO
 * dispatcher.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blockUserChange(userId: Long){
    withContext(Dispatchers.IO){
        BlockUserHelper.blockUserRequest(userId)
    }
}
