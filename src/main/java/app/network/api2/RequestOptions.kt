/*
 * Per-request settings: an attempt count starting at zero, an optional block, a silent flag and an
 * error filter.
 */
package app.network.api2

class RequestOptions(
    var attempts: Int = 0,
    val block: (suspend () -> Unit)? = null,
    val silent: Boolean = false,
    val errorFilter: CancellationPredicate? = null
)
