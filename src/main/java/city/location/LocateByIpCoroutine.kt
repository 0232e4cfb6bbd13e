/*
 * Stops device locating and applies the city the server stored on the user, reporting error -2
 * through notifyError when the user has no city. The user's fields are copied into a City, which
 * is made current through CityLocator.setCurrentCity and then passed to onCityApplied. A throw
 * while building or applying it is printed and swallowed.
 */
package city.location

import app.network.api.UserCenter
import app.util.Analytics
import com.telrenia.android.localnews.model.City

/** Uses the city the server resolved for the user's IP address. */
internal suspend fun locateByIp(
    locator: CityLocator,
    callback: CityLocator.CityLocatorCallback?
) {
    locator.locationHelper.stopLocating()
    val currentUser = UserCenter.getUser()
    val userCity = currentUser?.city

    // A null user also takes this branch, because its city is then null.
    if (userCity.isNullOrEmpty()) {
        locator.notifyError(callback, -2, "定位超时")
        return
    }

    Analytics.logSubEvent("Sum_Location_Number", "Style", "IP")

    CityLocator.Companion

    var validCityData: City? = null
    if (currentUser != null) {
        try {
            // lastCountry fills both of the first two City fields. If anything here throws,
            // setCurrentCity and onCityApplied are skipped.
            validCityData = City(
                currentUser.lastCountry,
                currentUser.lastCountry,
                currentUser.lat.toDouble(),
                currentUser.lon.toDouble(),
                currentUser.cityName,
                currentUser.stateName,
                currentUser.cityNameAscii,
                currentUser.stateNameAscii,
                currentUser.adminCode,
                currentUser.postalCode,
                currentUser.serviceCityId
            )
            CityLocator.setCurrentCity(false, validCityData, true)
            callback?.onCityApplied(false, validCityData)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // This runs after the apply step, so an empty ASCII city name still reports -2 after
    // onCityApplied.
    if (currentUser?.cityNameAscii.isNullOrEmpty()) {
        locator.notifyError(callback, -2, "定位超时")
    }
}
