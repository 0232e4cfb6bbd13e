/*
 * A LiveData Observer that forwards every changed value, including null, to callback unchanged.
 */
package election

import androidx.lifecycle.Observer

/**
 * 回调观察者
 */
class CallbackObserver(
    val callback: (Any?) -> Unit,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Every branch, else included, makes the same call, so type does not change behaviour.
        when (type) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
