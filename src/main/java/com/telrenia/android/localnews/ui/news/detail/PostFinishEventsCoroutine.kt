/*
 * Posts a finish event to the shared event view model, waits half a second, then posts a for-you
 * event. Each post is skipped if the view model is null at that moment.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import app.bus.AppViewModelHolder
import kotlinx.coroutines.delay

suspend fun postFinishEvents() {
    var event = FinishAcEvent()
    AppViewModelHolder.getEventViewModel()
        ?.post(false, FinishAcEvent::class.java.name, event)

    delay(500)

    val mainEvent = MainForyouEvent()
    AppViewModelHolder.getEventViewModel()
        ?.post(false, MainForyouEvent::class.java.name, mainEvent)
}
