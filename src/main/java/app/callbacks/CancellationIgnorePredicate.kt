/*
 * Predicate whose shouldRetry returns true only for a CancellationException and false for any
 * other throwable.
 */
package app.callbacks

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationIgnorePredicate : CancellationPredicate {
    override fun shouldRetry(it: Throwable): Boolean =
        it is CancellationException
}
