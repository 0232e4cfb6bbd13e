/*
 * On a download error, clears the offline service's running flag and posts a failure OfflineEvent
 * with zero counts, if an app-wide event view model is set.
 */
package com.telrenia.android.localnews.ui.news.offline

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.OfflineEvent

object DownloadFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        OfflineNewsService.isRunning = false
        val event = OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0)
        (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(false, OfflineEvent::class.java.name, event)
    }
}
