/*
 * Wraps Java reflection lookups and calls so that failure returns null instead of throwing. Each
 * method first returns null while ExceptionGuard reports ReflectionUtils as crashing. It treats
 * the expected not-found or access errors as a quiet null, and hands any other Throwable to
 * ExceptionGuard.handleThrowable before returning null. Callers therefore cannot tell a failed
 * call from a method that really returned null.
 */
package app.reflect

import app.guard.ExceptionGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun forName(className: String): Class<*>? {
        var ret: Class<*>? = null
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                ret = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // unknown class: null is returned
            }
            return ret
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>, methodName: String,
        vararg args: Class<*>
    ): Method? {
        var ret: Method? = null
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // getDeclaredMethod finds a method of any visibility declared on clazz itself, but
                // not inherited ones.
                ret = clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                // unknown method: null is returned
            }
            return ret
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findPublicMethod(
        clazz: Class<*>, methodName: String,
        vararg args: Class<*>
    ): Method? {
        var ret: Method? = null
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // getMethod finds only public methods, including inherited ones.
                ret = clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                // unknown method: null is returned
            }
            return ret
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, thiz: Any?, vararg args: Any?): Any? {
        var ret: Any? = null
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            if (thiz != null) {
                // A receiver of the wrong type throws ClassCastException, which reaches the outer
                // catch and the guard; a null receiver is passed through for static methods.
                ret = clazz.cast(thiz)
            }
            try {
                ret = method.invoke(ret, *args)
            } catch (e: IllegalAccessException) {
                ret = null
            } catch (e: InvocationTargetException) {
                ret = null
            }
            return ret
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }
}
