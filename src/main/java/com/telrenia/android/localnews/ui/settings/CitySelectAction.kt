/*
 * Passes the picked city to onCityClick with true, then dismisses the bottom sheet if the activity
 * holds one.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City

class CitySelectAction(private val activity: CitySearchActivity) : (City) -> Unit {
    override fun invoke(city: City) {
        activity.onCityClick(true, city)
        activity.bottomSheetDialog?.dismiss()
    }
}
