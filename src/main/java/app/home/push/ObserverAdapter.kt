package app.home.push

import androidx.lifecycle.Observer

/**
 * Wraps a Kotlin function as an Observer; the callback's return value is discarded.
 */
class ObserverAdapter(private val callback: Function1<Any?, Any?>, private val kind: Int) :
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
            else -> {
                callback.invoke(value)
            }
        }
    }
}
