/*
 * Coroutine exception handler that registers under the CoroutineExceptionHandler key and passes
 * each uncaught coroutine exception to Logger.logThrowable with a fixed tag.
 */
package app.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DispatcherKey : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.logThrowable("NewsCoroutineError", exception)
    }


}
