/*
 * Combines three LiveData sources into a Triple that is published again on each source update,
 * with sources that were never set read as null.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combine three live data to one
 *
 */
class LocalLiveData<F : Any, S : Any, T : Any>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    /**
     * The combining is the same as in TripleMediatorLiveData, but these type bounds rule out
     * nullable element types.
     */
    init {
        addSource(firstLiveData, { first: F -> value = Triple(first, secondLiveData.value, thirdLiveData.value) })
        addSource(secondLiveData, { second: S -> value = Triple(firstLiveData.value, second, thirdLiveData.value) })
        addSource(thirdLiveData, { third: T -> value = Triple(firstLiveData.value, secondLiveData.value, third) })
    }
}
