/*
 * Wraps a Kotlin function as a LiveData Observer so a lambda can be registered with observe. kind
 * defaults to 0 and is fixed per instance.
 */
package app.localfeed

import androidx.lifecycle.Observer

class LiveDataObserver<T>(
    private val callback: (T) -> Unit,
    private val kind: Int = 0,
) : Observer<T> {
    // Every kind forwards the value to the callback unchanged.
    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                callback(t)
            }

            1 -> {
                callback(t)
            }

            2 -> {
                callback(t)
            }

            else -> {
                callback(t)
            }
        }
    }
}
