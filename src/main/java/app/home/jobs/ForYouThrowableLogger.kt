/*
 * Error callback for the For You request; it takes the failure and does not rethrow it.
 */
package app.home.jobs

internal object ForYouThrowableLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.toString()
    }

}
