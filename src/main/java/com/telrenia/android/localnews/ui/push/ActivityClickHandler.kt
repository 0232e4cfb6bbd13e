/*
 * Records an analytics event on each click, then asks the weather push activity to open its main
 * activity.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import app.util.Analytics

internal class ActivityClickHandler(
    private val activity: WeatherPushActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.trackEvent("Sum_Weather_ActivityClick")
        activity.openMainActivity()
    }
}
