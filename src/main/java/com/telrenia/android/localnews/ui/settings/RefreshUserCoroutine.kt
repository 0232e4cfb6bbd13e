/*
 * Posts a RefreshUserEvent through the shared event view model, waits one second, then dismisses
 * the settings activity's clear-cache dialog on the main thread.
 */
package com.telrenia.android.localnews.ui.settings

import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshUser(activity: AppSettingActivity) {
    val event = RefreshUserEvent()
    // If no event view model exists, nothing is posted, but the dialog is still dismissed after
    // the delay.
    AppViewModelHolder.getEventViewModel()
        ?.post(
            false,
            RefreshUserEvent::class.java.name,
            event
        )
    delay(1000)
    withContext(Dispatchers.Main) {
        activity.clearCacheDialog?.dismissDialog()
    }
}
