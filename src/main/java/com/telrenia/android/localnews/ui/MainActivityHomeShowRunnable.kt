package com.telrenia.android.localnews.ui

import app.ui.binding.MainBinding
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R
import app.util.Analytics

class MainActivityHomeShowRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Only report while MainActivity is in front with the news tab selected
        if (AppConfig2.currentActivity !is MainActivity) {
            return
        }
        if ((activity.getViewBinding() as MainBinding).bottomNav.getSelectedItemId() == R.id.navigation_news) {
            Analytics.logEvent("OpenApp_Home_Show")
        }
    }
}
