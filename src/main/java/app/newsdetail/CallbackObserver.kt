package app.newsdetail

import androidx.lifecycle.Observer

/**
 * Forwards every value, null included, to callback unchanged, whatever kind is.
 */
class CallbackObserver(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {

    // kind tells which screen registered the observer; every branch forwards the value
    override fun onChanged(t: Any?) {
        when (this.kind) {
            0 -> {
                this.callback(t)
            }

            1 -> {
                this.callback(t)
            }

            else -> {
                this.callback(t)
            }
        }
    }
}
