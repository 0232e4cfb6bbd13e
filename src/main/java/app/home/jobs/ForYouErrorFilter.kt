/*
 * Reports a throwable as retryable exactly when it is a CancellationException, otherwise not.
 */
package app.home.jobs

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

internal class ForYouErrorFilter : CancellationPredicate {
    override fun shouldRetry(throwable: Throwable): Boolean = throwable is CancellationException
}
