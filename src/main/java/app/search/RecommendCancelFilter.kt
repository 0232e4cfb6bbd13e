/*
 * Cancellation predicate that answers true only when the throwable is a CancellationException.
 */
package app.search

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class RecommendCancelFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
