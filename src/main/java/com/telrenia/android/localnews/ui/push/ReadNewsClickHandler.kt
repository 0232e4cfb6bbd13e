/*
 * On each click, logs two analytics events tagged with the activity's source page, then asks the
 * weather push activity to open its main activity.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import app.util.Analytics

internal class ReadNewsClickHandler(
    private val activity: WeatherPushActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        Analytics.logEvent("Sum_Weather_ActivityClick", "From", activity.sourcePage)
        Analytics.logEvent("FullScreen_AC_ReadNews_Click", "From", activity.sourcePage)
        activity.openMainActivity()
    }
}
