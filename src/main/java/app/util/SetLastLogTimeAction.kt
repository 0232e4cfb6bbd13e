package app.util

/**
 * Does the same as Logger.recordLastError: updates the throttle time, then records the error.
 */
class SetLastLogTimeAction(val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        Logger.lastErrorTime = System.currentTimeMillis()
        reporting.Logger.get().recordError(throwable)
    }
}
