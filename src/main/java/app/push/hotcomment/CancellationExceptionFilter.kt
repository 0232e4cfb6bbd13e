/*
 * Returns true only when the throwable is a java.util.concurrent CancellationException; every
 * other throwable gives false.
 */
package app.push.hotcomment

import java.util.concurrent.CancellationException
import app.network.api2.CancellationPredicate

class CancellationExceptionFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
