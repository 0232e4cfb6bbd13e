/*
 * Passes every value emitted by an observed LiveData to the callback; type is a public property.
 */
package app.mycontent.fullnews

import androidx.lifecycle.Observer

class UserReactionObserver(private val callback: Function1<Any?, *>, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        this.callback.invoke(value)
    }
}
