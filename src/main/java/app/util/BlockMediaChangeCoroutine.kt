/*
 * Runs blockUserCoroutine for the id on the IO dispatcher and suspends until it returns.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun blockMediaChangeCoroutine(mediaId: Int) {
    withContext(Dispatchers.IO) {
        blockUserCoroutine(mediaId)
    }
}
