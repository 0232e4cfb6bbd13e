/*
 * Uncaught-exception handler that ends the process on dead-system and out-of-memory errors and
 * passes every other throwable to the default handler captured when it was built. Its constructor
 * also uses reflection to set a HandlerCallbackProxy as the mCallback of the object held in the mH
 * field of the current android.app.ActivityThread. Messages dispatched there that throw one of the
 * listed exception class names or message fragments, anywhere in the cause chain, are logged and
 * recorded instead of propagating.
 */
package app.util

import android.os.DeadSystemException
import android.os.Handler
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.AppUtils

class UncaughtExceptionHook : Thread.UncaughtExceptionHandler {
    val defaultHandler: Thread.UncaughtExceptionHandler?

    init {
        // Compared with the simple class name, so a class with one of these names matches in any
        // package.
        val ignoredExceptionClasses = setOf(
            "BadForegroundServiceNotificationException",
            "CannotPostForegroundServiceNotificationException",
            "ForegroundServiceDidNotStartInTimeException",
            "RemoteServiceException"
        )
        // Each entry is looked for as a substring of every message along the cause chain.
        val ignoredExceptionMessages = setOf(
            "Bad notification(tag=",
            "Context.startForegroundService() did not then call Service.startForeground()",
            "com.onesignal.",
            "com.inmobi.media.",
            "Bad notification posted from",
        )
        // Returning true tells HandlerCallbackProxy to swallow the throwable after it is logged to
        // the Android log and recorded in Crashlytics. Returning false makes the proxy rethrow it.
        val exceptionInterceptor = fun(e: Throwable): Boolean {
            return if (isIgnoredException(e, ignoredExceptionClasses, ignoredExceptionMessages)) {
                Log.e("ColorUncaughtException", "hookHandleMessage: ${e.stackTraceToString()}")
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                true
            } else {
                false
            }
        }
        // Any failure here, such as a missing class, field or method or refused reflective access,
        // is printed and logged to Crashlytics, and construction continues without the hook.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val hClass = Class.forName("android.app.ActivityThread\$H")
            val mHField = activityThreadClass.getDeclaredField("mH")
            mHField.isAccessible = true
            val currentThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
            val hInstance = mHField.get(currentThread)
            val callbackField = Handler::class.java.getDeclaredField("mCallback")
            // Exceptions thrown inside handleMessage reach the interceptor wrapped in
            // InvocationTargetException. The cause walk in isIgnoredException reaches the real
            // exception.
            val handleMessageMethod = hClass.getMethod("handleMessage", Message::class.java)
            callbackField.isAccessible = true
            // From here on, each message that object dispatches goes first through the proxy. The
            // proxy invokes handleMessage itself and returns true, so the object's own call is
            // skipped.
            callbackField[hInstance] = HandlerCallbackProxy(hInstance, handleMessageMethod, exceptionInterceptor)
        } catch (e: Throwable) {
            e.printStackTrace()
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("hookHandleMessage exp -> ${e.stackTraceToString()}")
        }
        // Captured after the hook is set, so it holds whatever default handler existed when this
        // object was built.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    /**
     * Checks e, then recurses into its cause, and returns false once the chain ends in null.
     * Example: an InvocationTargetException whose cause is a RemoteServiceException fails both
     * checks itself and matches on its cause by simple name.
     */
    fun isIgnoredException(
        e: Throwable?,
        exceptionClasses: Set<String>,
        exceptionMessages: Set<String>
    ): Boolean {
        if (e == null) {
            return false
        }
        if (exceptionClasses.contains(e.javaClass.simpleName)) {
            return true
        }
        val message = e.message
        for (partMessage in exceptionMessages) {
            // A null message never matches.
            if (message?.contains(partMessage) == true) {
                return true
            }
        }
        return isIgnoredException(e.cause, exceptionClasses, exceptionMessages)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            // The default handler runs only when handleFatalError returns false. Any Exception
            // from either call is printed and not rethrown.
            if (!handleFatalError(ex)) {
                defaultHandler?.uncaughtException(thread, ex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleFatalError(e: Throwable): Boolean {
        e.stackTraceToString()
        when (e) {
            is DeadSystemException -> {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                AppUtils.exitApp()
                // Returning true keeps the default handler from running.
                return true
            }
            is OutOfMemoryError -> {
                val runtime = Runtime.getRuntime()
                val maxMemory = runtime.maxMemory()
                val freeMemory = runtime.freeMemory()
                // Used memory is totalMemory minus freeMemory, in whole megabytes by integer
                // division. For example, 200 MB total, 50 MB free and 512 MB max log cur_memory:
                // 150M/512M.
                val runningLeft = "cur_memory: " + ((runtime.totalMemory() - freeMemory) / (1024 * 1024)) + "M/"
                val runningMax = maxMemory / (1024 * 1024)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(runningLeft + runningMax + 'M')
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                AppUtils.exitApp()
                return true
            }
            else -> return false
        }
    }
}
