/*
 * Merges three LiveData sources into a Triple that is published again whenever any one of them
 * emits.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combine three live data to one
 *
 */
class TripleMediatorLiveData<F : Any?, S : Any?, T : Any?>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    init {
        // Each observer joins its new value with the current values of the other sources. For
        // example, if only the second has emitted, the result is (null, value, null).
        addSource(firstLiveData, { first: F -> value = Triple(first, secondLiveData.value, thirdLiveData.value) })
        addSource(secondLiveData, { second: S -> value = Triple(firstLiveData.value, second, thirdLiveData.value) })
        addSource(thirdLiveData, { third: T -> value = Triple(firstLiveData.value, secondLiveData.value, third) })
    }
}
