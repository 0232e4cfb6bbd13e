package com.telrenia.android.localnews.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.dialog.FutureWeatherDialog

class MainActivityShowFragmentRunnable(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        FutureWeatherDialog().showDialog(supportFragmentManager)
    }
}
