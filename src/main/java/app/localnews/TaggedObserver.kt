package app.localnews

import androidx.lifecycle.Observer

/**
 * id is not read by onChanged.
 */
class TaggedObserver(val action: (Any?) -> Unit, val id: Int) : Observer<Any?> {
    // Every observer kind sharing this class forwards the value straight to its callback.
    override fun onChanged(value: Any?) {
        action(value)
    }
}
