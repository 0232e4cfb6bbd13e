package app.home.jobs

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [callback]; both kinds forward the same way.
 */
internal class SwitchObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // kind picks a branch, but both forward value to callback unchanged.
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
