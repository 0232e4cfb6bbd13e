/*
 * Preload listener that, when preloading reports a result, logs the token task's exception tagged
 * with that result if the task failed.
 */
package app.push2

import preload.PreloadManager
import app.util.Logger
import com.google.android.gms.tasks.Task

class FcmTokenLogger(private val task: Task<*>) : PreloadManager.PreloadListener {

    override fun onResult(result: PreloadManager.InitResult) {
        val exception = this.task.exception
        if (exception != null) {
            Logger.logThrowable("FcmToken:$result", exception)
        }
    }
}
