/*
 * Adapts a Kotlin function into a LiveData Observer. Every index, listed or not, passes the value
 * unchanged to the function.
 */
package app.localnews

import androidx.lifecycle.Observer

class LiveDataObserverWrapper(
    val function: (Any?) -> Unit,
    val index: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            else -> function(t)
        }
    }
}
