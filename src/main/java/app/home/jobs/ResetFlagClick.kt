/*
 * Click handler that sends CityLocator a location event with -1.
 */
package app.home.jobs

import android.view.View
import city.location.CityLocator

object ResetFlagClick: (View) -> Unit {

    override fun invoke(v: View) {
        CityLocator.sendLocationEvent(-1, "")
    }

}
