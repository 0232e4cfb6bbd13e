/*
 * Hands each value a LiveData delivers to the wrapped callback; type is kept as a property.
 */
package app.mycontent.fullnews

import androidx.lifecycle.Observer

class UserPostObserver(private val callback: Function1<Any?, *>, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
