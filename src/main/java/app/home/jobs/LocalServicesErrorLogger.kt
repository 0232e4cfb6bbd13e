/*
 * Error callback for the local-services request; it only calls toString on the throwable.
 */
package app.home.jobs

object LocalServicesErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.toString()
    }
}
