/*
 * Callback for a first-page for-you news event on the main activity; it only reads the activity's
 * binding.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent

class ForyouFirstPageNewsHandler(private val activity: MainActivity) : Function1<ForyouFirstPageNewsEvent, Unit> {

    override fun invoke(event: ForyouFirstPageNewsEvent) {
        activity.binding
    }
}
