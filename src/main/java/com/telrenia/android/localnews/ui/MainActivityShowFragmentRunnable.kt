/*
 * When run, builds a new FutureWeatherDialog and shows it through MainActivity's support fragment
 * manager.
 */
package com.telrenia.android.localnews.ui

import android.view.View
import app.ui.dialog.FutureWeatherDialog

class MainActivityShowFragmentRunnable(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        FutureWeatherDialog().showDialog(activity.supportFragmentManager)
    }
}
