/*
 * Observer that forwards each changed value to callback, and every branch of the type switch,
 * unknown values included, makes the same call.
 */
package app.login

import androidx.lifecycle.Observer

class ObserverAdapter<T>
        (
        private val callback: (T) -> Unit,
        private val type: Int
) : Observer<T> {

    override fun onChanged(t: T) {

        when (type) {
            0 -> {
                callback.invoke(t)
            }
            1 -> {
                callback.invoke(t)
            }
            2 -> {
                callback.invoke(t)
            }
            else -> {
                callback.invoke(t)
            }
        }
    }
}
