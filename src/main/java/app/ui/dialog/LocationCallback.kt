/*
 * Turns a nullable Location into a latitude/longitude pair, stores it on the owner's lastLocation
 * and then forwards it; a null fix is forwarded as null and lastLocation is left unchanged.
 */
package app.ui.dialog

import android.location.Location

internal class LocationCallback(
    private val owner: CityNetSelectBottomDialog,
    private val callback: (Pair<Double, Double>?) -> Unit
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.let {
            owner.lastLocation = Pair(it.latitude, it.longitude)
            callback.invoke(owner.lastLocation)
        } ?: callback.invoke(null)
    }
}
