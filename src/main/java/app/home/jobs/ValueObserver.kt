package app.home.jobs

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [callback]; both kinds forward the same way.
 */
internal class ValueObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Both branches forward value unchanged, so kind never alters behaviour.
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
