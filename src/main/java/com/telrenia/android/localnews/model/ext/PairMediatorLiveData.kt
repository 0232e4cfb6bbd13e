/*
 * Merges two LiveData sources into a Pair that is updated when either emits. The other slot holds
 * that source's current value, or null if it never emitted.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combine two live data to one
 *
 */
class PairMediatorLiveData<F : Any?, S : Any?>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<Pair<F?, S?>>() {

    init {
        addSource(firstLiveData, { first: F -> value = Pair(first, secondLiveData.value) })
        addSource(secondLiveData, { second: S -> value = Pair(firstLiveData.value, second) })
    }
}
