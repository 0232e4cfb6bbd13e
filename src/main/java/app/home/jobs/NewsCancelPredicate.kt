/*
 * Allows a retry only when the failure is a CancellationException; any other throwable returns
 * false.
 */
package app.home.jobs

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class NewsCancelPredicate : CancellationPredicate {
    override fun shouldRetry(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }
}
