/*
 * A cancellation predicate that answers true only when the throwable is a
 * java.util.concurrent.CancellationException.
 */
package app.tts

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationIgnoringHandler : CancellationPredicate {
    override fun shouldRetry(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }
}
