/*
 * Treats a throwable as retryable only when it is a CancellationException, never otherwise.
 */
package app.home.jobs

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

internal class CancellationErrorFilter : CancellationPredicate {
    override fun shouldRetry(throwable: Throwable): Boolean = throwable is CancellationException
}
