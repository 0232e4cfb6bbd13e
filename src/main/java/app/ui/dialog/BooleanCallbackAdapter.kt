/*
 * Wraps a Boolean callback as a function object that forwards each value unchanged.
 */
package app.ui.dialog

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
   
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
