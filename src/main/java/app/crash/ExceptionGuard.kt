package app.crash

import java.util.Collections
import java.util.WeakHashMap
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ExceptionGuard {
    var enabled: Boolean = false
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Does nothing while enabled is false; otherwise the object is tracked and the throwable goes
     * to the app's crash reporter.
     */
    fun report(e: Throwable?, any: Any){
        if (!enabled) return
        reportedObjects.add(any)
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Entries are weakly held, so a collected object stops counting as tracked.
     */
    fun isTracked(any: Any): Boolean {
        return reportedObjects.contains(any)
    }
}
