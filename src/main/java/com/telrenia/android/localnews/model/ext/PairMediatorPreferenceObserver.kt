/*
 * Sends each LiveData value to callback once; the type switch has branches 0, 1, 2 and else, and
 * all of them call it identically.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer

class PairMediatorPreferenceObserver<T>(
    val callback: (T) -> Unit,
    val type: Int
) :
    Observer<T> {

    override fun onChanged(data: T) {
        when (type) {
            0 -> callback.invoke(data)
            1 -> callback.invoke(data)
            2 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }
}
