/*
 * Wraps a lambda as a LiveData Observer, passing every value, including null, to the callback.
 */
package ui.me.read

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val callback: (T?) -> Unit, private val type:Int) : Observer<T?> {

    override fun onChanged(value: T?) {
        when (type) {
            else -> {
                callback.invoke(value)
            }
        }
    }
}
