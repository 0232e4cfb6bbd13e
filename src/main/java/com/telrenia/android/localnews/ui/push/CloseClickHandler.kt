/*
 * Handles a close click by logging an analytics event with a location of Close and the activity's
 * source page, then finishing the weather push activity.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import app.util.Analytics

internal class CloseClickHandler(
    private val activity: WeatherPushActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEvent(
            "FullScreen_AC_Close_Click",
            "location",
            "Close",
            "From",
            activity.sourcePage
        )
        activity.finishActivity()
    }
}
