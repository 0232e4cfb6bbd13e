/*
 * Runs BlockUserHelper.unblockMediaRequest for the given media type on the IO dispatcher,
 * suspending until it returns.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockMediaChangeTask(
    private val mediaType: Int
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            BlockUserHelper.unblockMediaRequest(mediaType)
        }
    }

}
