/*
 * Error callback with separate entry points for any Throwable and for Exceptions.
 */
package app.network.api2

interface ResultCallback<T> {
    fun handleThrowable(t: Throwable): Any?
    fun handleException(e: Exception)
}
