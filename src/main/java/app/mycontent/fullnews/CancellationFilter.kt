/*
 * Answers shouldRetry with true only for a CancellationException, and false for every other
 * throwable.
 */
package app.mycontent.fullnews

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
