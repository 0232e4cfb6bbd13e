/*
 * Merges four LiveData sources into one stream of SplashCondition values and publishes a new value
 * whenever any source emits. Each source's observer takes the new value from its own emission and
 * reads the other three sources' current values, which are null until those sources are set.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combine four live data to one
 *
 */
class FourMediatorLiveData<F: Any?, S: Any?, T: Any?, B: Any?>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
    fourthLiveData: LiveData<B>
) : MediatorLiveData<SplashCondition<F?, S?, T?, B?>>() {

    init {
        // Nothing is published until some source emits, and each change builds a new four-slot
        // object rather than changing the last one.
        addSource(firstLiveData, { first: F -> value = SplashCondition(first, secondLiveData.value, thirdLiveData.value, fourthLiveData.value) })
        addSource(secondLiveData, { second: S -> value = SplashCondition(firstLiveData.value, second, thirdLiveData.value, fourthLiveData.value) })
        addSource(thirdLiveData, { third: T -> value = SplashCondition(firstLiveData.value, secondLiveData.value, third, fourthLiveData.value) })
        addSource(fourthLiveData, { fourth: B -> value = SplashCondition(firstLiveData.value, secondLiveData.value, thirdLiveData.value, fourth) })
    }
}
