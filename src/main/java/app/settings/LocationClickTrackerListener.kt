/*
 * Click handler that, for any view, sends CityLocator a location event with fixed arguments.
 */
package app.settings

import android.view.View
import city.location.CityLocator

object LocationClickTrackerListener : (View) -> Unit {
    override fun invoke(v: View) {
        CityLocator.sendLocationEvent(-1, "")
    }
}
