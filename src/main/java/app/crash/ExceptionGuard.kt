package app.crash

import java.util.Collections
import java.util.WeakHashMap
import k8.CrashAnalyzer
import k8.CrashRecord
import v7.SdkStarter

object ExceptionGuard {
    var enabled: Boolean = false
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Does nothing while enabled is false; otherwise the object is tracked even when SDK reporting
     * is off.
     */
    fun report(e: Throwable?, any: Any){
        if (!enabled) return
        reportedObjects.add(any)
        if (SdkStarter.isReportingEnabled()) {
            CrashAnalyzer.analyze(e)
            CrashRecord(e, CrashRecord.Kind.CrashShield).save()
        }
    }

    /**
     * Entries are weakly held, so a collected object stops counting as tracked.
     */
    fun isTracked(any: Any): Boolean {
        return reportedObjects.contains(any)
    }
}
