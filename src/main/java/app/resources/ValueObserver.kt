/*
 * Hands every observed value to the handler unchanged, whatever the dispatch index.
 */
package app.resources

import androidx.lifecycle.Observer

class ValueObserver(private val handler: (Any?) -> Unit, private val dispatchIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(dispatchIndex) {
            0 -> handler(value)
            else -> handler(value)
        }
    }
}
