/*
 * Declares two callbacks: one receives a result value, and onEmpty takes no value.
 */
package app.callbacks

interface ResultCallback<T> {
    fun onResult(result: T)
    fun onEmpty()
}
