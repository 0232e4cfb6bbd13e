/*
 * Retry predicate for the For You request: it retries only when the cause is a
 * CancellationException.
 */
package app.home.jobs

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

internal class ForYouCancellationFilter: CancellationPredicate {
    override fun shouldRetry(cause: Throwable): Boolean {
        return cause is CancellationException
    }

}
