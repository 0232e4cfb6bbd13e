/*
 * Adapts a Function1 to a lifecycle Observer, forwarding each value unchanged to the callback;
 * both branches on type do the same thing.
 */
package app.resources

import kotlin.jvm.functions.Function1

internal class ObserverWrapper(
    private val callback: Function1<Any?, Unit>,
    private val type: Int
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
