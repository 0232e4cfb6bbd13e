/*
 * Adapts a function into a LiveData Observer that passes each changed value straight to the
 * callback, whatever the type value.
 */
package app.mycontent.fullnews

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = when (type) {
        0 -> callback(value)
        1 -> callback(value)
        else -> callback(value)
    }
}
