/*
 * Pairs a retry-on-failure switch with an optional CancellationPredicate.
 */
package app.network.api2

class RetryPolicy(
    val retryOnFailure: Boolean,
    val exceptionFilter: CancellationPredicate?
)
