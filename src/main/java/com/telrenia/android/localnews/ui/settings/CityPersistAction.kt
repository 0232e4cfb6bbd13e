/*
 * Does nothing for a null City; otherwise hands it to CityLocator.updateLocation with the flags
 * true and false.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import city.location.CityLocator

object CityPersistAction : (City?) -> Unit {
    override fun invoke(it: City?) {
        it?.let {
            CityLocator.updateLocation(it, true, false)
        }
    }
}
