/*
 * LiveData observer that passes each emitted value to its callback; every branch of the when on
 * kind makes the same call.
 */
package app.news.viewholder

import androidx.lifecycle.Observer

class SwitchObserver(val callback: (Any?)->Unit,private val kind:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind){
            1 -> {
                callback(t)
            }
            0->{
                callback(t)
            }
            2->{
                callback(t)
            }
            else->{
                callback(t)
            }
        }

    }
}
