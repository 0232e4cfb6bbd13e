/*
 * Reports retry eligibility only for CancellationException; every other throwable yields false.
 */
package app.home.jobs

import java.util.concurrent.CancellationException
import app.network.api2.CancellationPredicate

class UgcCancelFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable) = e is CancellationException
}
