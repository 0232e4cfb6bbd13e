/*
 * A retry predicate that returns true only for java.util.concurrent.CancellationException, which
 * coroutine cancellation uses.
 */
package app.splash

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
