package com.telrenia.android.localnews.ui

import android.view.View
import app.ui.binding.MainBinding

class MainActivityPostDelayedRunnable(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        val runnable2: Runnable = MainActivityHomeShowRunnable(activity)
        (activity.getViewBinding() as MainBinding).rootLayout.postDelayed(runnable2, 300L)
    }
}
