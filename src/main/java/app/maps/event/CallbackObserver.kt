/*
 * Forwards each LiveData value, null included, straight to callback; every branch of type makes
 * the same call.
 */
package app.maps.event

import androidx.lifecycle.Observer

class CallbackObserver(val callback: (Any?) -> Unit, val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
