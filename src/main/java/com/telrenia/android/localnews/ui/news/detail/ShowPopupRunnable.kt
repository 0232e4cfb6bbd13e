/*
 * A runnable that, when run, shows the ad tip popup from the anchor text view. It passes the
 * activity as the popup's first argument and uses a click handler that does nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import android.widget.TextView
import app.popup.AdTipPop

class ShowPopupRunnable(
    private val rootView: View,
    private val activity: NewsLinkActivity,
    private val anchor: TextView,
) : Runnable {
    override fun run() {
        with(AdTipPop) {
            activity.apply {
                anchor.showAdTipPopWindow(this, onClick = NoOpCallback)
            }
        }
    }
}
