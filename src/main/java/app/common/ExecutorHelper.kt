package app.common

import java.util.concurrent.Executors

/**
 * Runs small background tasks one after another; a failing task is logged and does not stop the
 * ones after it.
 */
object ExecutorHelper {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun postTaskSafely(task: Runnable) {
        executor.execute { runCatching { task.run() }.onFailure { it.printStackTrace() } }
    }
}
