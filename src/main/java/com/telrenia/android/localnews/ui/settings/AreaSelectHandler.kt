/*
 * Passes the three strings (admin, city, code) unchanged and in the same order to the activity's
 * onFeedbackSubmit.
 */
package com.telrenia.android.localnews.ui.settings

class AreaSelectHandler(private val activity: CitySearchActivity) : (String, String, String) -> Unit {
    override fun invoke(admin: String, city: String, code: String) {
        activity.onFeedbackSubmit(admin, city, code)
    }
}
