/*
 * When run, schedules MainActivityHomeShowRunnable on the root layout 300 ms later, so its
 * news-tab check happens after that delay.
 */
package com.telrenia.android.localnews.ui

import android.view.View
import app.ui.binding.MainBinding

class MainActivityPostDelayedRunnable(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        val homeShowRunnable: Runnable = MainActivityHomeShowRunnable(activity)
        (activity.getViewBinding() as MainBinding).rootLayout.postDelayed(homeShowRunnable, 300L)
    }
}
