/*
 * Adapts a plain function to a LiveData Observer: each emitted value goes straight to callback,
 * and every type branch makes the identical call.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer

class FourMediatorCallbackObserver<T>(
    val callback: (T) -> Unit,
    val type: Int
) :
    Observer<T> {

    override fun onChanged(t: T) {
        when (type) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
