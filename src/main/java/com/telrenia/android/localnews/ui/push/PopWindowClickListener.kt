package com.telrenia.android.localnews.ui.push

import android.view.View
import app.util.Analytics

/**
 * Closes the weather push screen on a tap outside its card (set when the push config allows it);
 * clickType 1 is that blank tap, logged like the other close clicks.
 */
internal class PopWindowClickListener(
    private val activity: WeatherPushActivity,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.logEvent(
            "FullScreen_AC_Close_Click",
            "location",
            if (clickType == 1) "Blank" else clickType.toString(),
            "From",
            activity.sourcePage
        )
        activity.finishActivity()
    }
}
