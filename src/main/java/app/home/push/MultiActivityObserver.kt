/*
 * Turns a one-argument function into a LiveData Observer that passes every changed value, null
 * included, straight to the callback. The kind number only picks among branches 0 to 4 and the
 * else branch, and all of them act the same.
 */
package app.home.push

import androidx.lifecycle.Observer

class MultiActivityObserver(private val callback: Function1<Any?, Any?>, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every kind forwards the observed value to the callback unchanged.
        when (kind) {
            0 -> {
                callback.invoke(value)
            }
            1 -> {
                callback.invoke(value)
            }
            2 -> {
                callback.invoke(value)
            }
            3 -> {
                callback.invoke(value)
            }
            4 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
