/*
 * Answers true only for java.util.concurrent.CancellationException and its subclasses, which
 * include coroutine cancellations, and false for any other throwable.
 */
package app.push

import java.util.concurrent.CancellationException

class CancellationExceptionFilter : p7.h_2 {
    override fun a(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }
}
