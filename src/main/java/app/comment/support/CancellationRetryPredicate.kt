/*
 * Asks the retry policy to retry only when the failure is a CancellationException.
 */
package app.comment.support

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationRetryPredicate : CancellationPredicate {
    override fun shouldRetry(e: Throwable) = e is CancellationException
}
