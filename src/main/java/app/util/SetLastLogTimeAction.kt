/*
 * Function object that does the same as Logger.recordLastError: it stamps Logger.lastErrorTime
 * with the current time and records the throwable in Crashlytics.
 */
package app.util

class SetLastLogTimeAction(val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        Logger.lastErrorTime = System.currentTimeMillis()
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
