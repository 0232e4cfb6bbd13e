package app.news.viewholder

import androidx.lifecycle.Observer

/**
 * Forwards every LiveData change to callback unchanged; kind picks a branch of the when, but each
 * branch makes the same call.
 */
class ForyouHeaderViewHolder2(val callback: (Any?) -> Unit, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                callback(value)
            }

            1 -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
    }
}
