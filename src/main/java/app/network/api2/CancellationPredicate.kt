/*
 * Single-method test that decides from a thrown error whether to retry.
 */
package app.network.api2

fun interface CancellationPredicate {
    fun shouldRetry(throwable: Throwable): Boolean
}
