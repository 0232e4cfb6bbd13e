package com.telrenia.android.localnews.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * MainActivity's state between the startup dialogs and the tabs: the deep-link news pop and the
 * dialogs report here when they are not shown, so the feed goes on.
 */
class MainViewModel : ViewModel() {
    /** Set when the feed is to be loaded again (a deep-link news failed to load). */
    val feedReset = MutableLiveData<Boolean>()
    /** Set once the startup dialogs and pops are done: the tab asked for may now be shown. */
    val tabReady = MutableLiveData<Boolean>()

    fun resetFeed() {
        feedReset.postValue(true)
    }

    fun onNewsNotShown() {
        jumpToTheSpecifiedTab(false)
    }

    fun onDialogNotShown() {
        jumpToTheSpecifiedTab(false)
    }

    fun jumpToTheSpecifiedTab(resetFeed: Boolean) {
        tabReady.postValue(resetFeed)
    }
}
