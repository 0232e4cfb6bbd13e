/*
 * Bridges a LiveData source to a function: each change calls callback once with the new value, and
 * types 0 to 5 or any other take that same path.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer

class LocalLiveDataObserver<T>(
    val callback: (T) -> Unit,
    val type: Int
) : Observer<T> {

    override fun onChanged(data: T) {
        when (type) {
            0 -> callback.invoke(data)
            1 -> callback.invoke(data)
            2 -> callback.invoke(data)
            3 -> callback.invoke(data)
            4 -> callback.invoke(data)
            5 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }
}
