/*
 * On a click, sends a location event through CityLocator with fixed arguments.
 */
package app.settings

import android.view.View
import city.location.CityLocator

object NoOpClickHandler : Function1<View, Unit> {
    override fun invoke(view: View) {
        CityLocator.Companion.sendLocationEvent(-1, "")
    }
}
