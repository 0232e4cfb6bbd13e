/*
 * Error callback that discards every throwable and does nothing with it.
 */
package app.home.jobs

internal object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable): Unit = Unit
}
