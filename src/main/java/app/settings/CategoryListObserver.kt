/*
 * Adapts a plain callback to a LiveData Observer, handing every changed value straight to it.
 */
package app.settings

import androidx.lifecycle.Observer

class CategoryListObserver<T>(private val callback: (T) -> Unit, private val type: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (type) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
