package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer

class PairMediatorObserver<T>(
    val callback: (T) -> Unit,
    val type: Int
) :
    Observer<T> {

    override fun onChanged(data: T) {
        when (type) {
            0 -> PairMediatorLiveData.dispatchFirst(callback, data)
            else -> callback.invoke(data)
        }
    }
}
