/*
 * Matches any java.util.concurrent CancellationException or subclass, which includes coroutine
 * cancellations because Kotlin's CancellationException aliases that class.
 */
package app.newsdetail

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

internal class CancellationExceptionFilter : CancellationPredicate {
    override fun matches(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }
}
