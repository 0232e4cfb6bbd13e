/*
 * Writes error traces and info lines to the Crashlytics log, records exceptions there, and writes
 * debug, info and error lines to the Android log under the tag Logger. logThrowable throttles its
 * output: an error arriving within a second of the last recorded one is logged after a random
 * delay. recordLastError updates the lastErrorTime that this check reads.
 */
package app.util

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object Logger {

    /**
     * Wall-clock millis of the last recorded error; the initial 0 lets the first error pass the
     * one-second check.
     */
    var lastErrorTime: Long = 0
    var pending = false

    fun logThrowable(tag: String, throwable: Throwable) {
        if (System.currentTimeMillis() - lastErrorTime > 1000) {
            printError(tag, stackTraceOf(throwable))
            recordLastError(throwable)
        } else {
            // nextInt(50) gives 0 to 49, so the delay is 0 to 490 ms in steps of 10. A delay of 0
            // makes runAfterDelay run the block at once on this thread. Deferred errors are not
            // checked against the window again.
            val delay = (Random().nextInt(50) * 10).toLong()
            AppDispatchers.runAfterDelay(delay) {
                printError(tag, stackTraceOf(throwable))
                recordLastError(throwable)
            }
        }
    }

    fun recordLastError(e: Throwable) {
        lastErrorTime = System.currentTimeMillis()
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Prints e's trace and then each cause's own trace in turn into one string. Causes therefore
     * appear both inside e's trace and on their own. If printing throws, the exception is printed
     * and the partial text is returned.
     */
    fun stackTraceOf(e: Throwable): String = StringWriter().let { w ->
        try {
            PrintWriter(w).use {
                e.printStackTrace(it)
                var subE = e.cause
                while (subE != null) {
                    subE.printStackTrace(it)
                    subE = subE.cause
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        w.toString()
    }

    fun printError(tag: String, msg: String) {
        // Produces a line such as E/tag: msg in the Crashlytics log.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(priorityName(Log.ERROR) + "/" + tag + ": " + msg)
    }

    /**
     * Maps an android.util.Log priority to its one-letter name; VERBOSE and any unknown value give
     * V.
     */
    fun priorityName(priority: Int): String {
        return when (priority) {
            Log.ASSERT -> "A"
            Log.DEBUG -> "D"
            Log.ERROR -> "E"
            Log.INFO -> "I"
            Log.WARN -> "W"
            else -> "V"
        }
    }

    fun logInfo(msg: String) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(priorityName(Log.INFO) + ": " + msg)
    }

    /** Debug line for the Android log; a throwable is logged with its trace, any other value appended. */
    fun d(msg: String, extra: Any? = null) {
        when (extra) {
            null -> Log.d("Logger", msg)
            is Throwable -> Log.d("Logger", msg, extra)
            else -> Log.d("Logger", "$msg $extra")
        }
    }

    fun debug(msg: String) = d(msg)

    fun info(msg: String) {
        Log.i("Logger", msg)
    }

    /**
     * e may be null, and then only the message is logged.
     */
    fun error(msg: String, e: Throwable? = null) {
        Log.e("Logger", msg, e)
    }

}
