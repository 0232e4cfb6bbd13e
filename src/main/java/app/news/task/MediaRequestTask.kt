/*
 * Once the media follow refresh finishes, launches a coroutine on that task's dispatcher with the
 * shared error handler, sends the media request and then runs onDone. If sendRequest throws,
 * onDone is skipped.
 */
package app.news.task

import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaRequestTask(
    private val request: NewsMediaRequestTask,
    private val onDone: (() -> Unit)?,
) : MediaFollowRefreshTask.MediaFollowCallback {
    override fun onFinished() {
        CoroutineScope(MediaFollowRefreshTask.dispatcher + CoroutineErrorHandler)
            .launch {
                request.sendRequest()
                onDone?.invoke()
            }
    }
}
