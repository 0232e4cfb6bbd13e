/*
 * Holds one shared coroutine exception handler, two supervisor scopes built on it (one on the IO
 * dispatcher, one on the main dispatcher) and many alias getters for them, and runs a callback
 * after a delay. Because each scope has a SupervisorJob, a failed child does not cancel its
 * siblings, and its uncaught exception goes to the shared handler.
 */
package app.util

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import bolts.Task as TaskExecutor

object AppDispatchers {
    val errorHandler = DispatcherKey()

    val ioScope = CoroutineScope(errorHandler + SupervisorJob() + Dispatchers.IO)
    val mainScope = CoroutineScope(errorHandler + SupervisorJob() + Dispatchers.Main)

    // The callers name the handler and the scopes in several ways.
    val exceptionHandler get() = errorHandler
    val handler get() = errorHandler
    val dispatcherKey get() = errorHandler
    val key get() = errorHandler
    @get:JvmName("getKeyAlias")
    val Key get() = errorHandler
    @get:JvmName("getErrorHandlerAlias")
    val ErrorHandler get() = errorHandler
    val io get() = errorHandler
    val dispatcher get() = errorHandler
    val scope get() = ioScope
    val appScope get() = ioScope
    val defaultScope get() = ioScope
    val IO get() = ioScope
    val main get() = mainScope

    /**
     * Runs onEnd at once on the caller's thread when delay is zero or negative. Otherwise it
     * schedules onEnd through the task library delay milliseconds later, on its UI-thread
     * executor. Any throwable raised while calling or scheduling is printed and not rethrown.
     */
    fun runAfterDelay(delay: Long, onEnd: () -> Unit) {
        try {
            if (delay <= 0) {
                onEnd()
            } else {
                TaskExecutor.delay(delay).continueWith(OnEndCallback(onEnd), TaskExecutor.UI_THREAD_EXECUTOR)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
