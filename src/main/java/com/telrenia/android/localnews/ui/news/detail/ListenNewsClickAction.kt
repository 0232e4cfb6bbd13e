/*
 * Handles the listen-news click on the detail activity. It resets the text-to-speech play index.
 * On a locked device it logs an event, passes action 63 to handleMenuAction and clears the
 * launcher. Otherwise it starts or toggles playback from the current fragment and marks the push
 * receiver as playing.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.tts.TtsPushReceiver
import app.util.Analytics
import app.util.AppDispatchers.errorHandler as AppExceptionHandler
import app.util.DeviceUtils
import app.util.TtsManager
import app.newsdetail.NewsDetailFragment
import app.newsdetail.NewsDetailLauncher
import app.newsdetail.NewsPlayerHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ListenNewsClickAction(
    val activity:  NewsDetailActivity
) : () -> Unit {

    override operator fun invoke() {
        // This is reset before either branch runs, so both paths start from index 0.
        TtsManager.playIndex = 0
        activity.run {
            DeviceUtils.isLocked(this)
            if (DeviceUtils.isLocked(this)) {
                Analytics.logEvent("UnlockScreen_NewsDetail_Click", "From", "ListenNews")
                activity.handleMenuAction(63)
                NewsDetailLauncher.clearAll()
            } else {
                // Only the detail and player fragments can start listening.
                when (currentFragment) {
                    is NewsDetailFragment, is NewsPlayerHolder -> {
                        // The fragment is read again into a local val so that the smart casts
                        // below apply.
                        when (val fm = currentFragment) {
                            is NewsDetailFragment -> {
                                fm.publishToTts()
                            }
                            is NewsPlayerHolder -> {
                                fm.togglePlay()
                            }
                        }
                        // The event is logged and playback started only for the two fragment types
                        // matched above; any other fragment does nothing.
                        Analytics.logEvent("Sum_ListenNewsIcon_Click")
                        // play runs in a new main scope under the app error handler, and
                        // setPlaying below runs right away without waiting for it.
                        MainScope().launch(AppExceptionHandler) {
                            TtsPushReceiver.play(false, true)
                        }
                        TtsPushReceiver.setPlaying(true)
                    }
                }
            }
        }
    }
}
