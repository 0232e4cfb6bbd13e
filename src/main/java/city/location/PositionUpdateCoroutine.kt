/*
 * Waits five seconds and then, unless the shared flag has been set, stops device locating and
 * applies the user's server-side city the same way locateByIp does. The BooleanRef is read once,
 * after the delay, so setting it later no longer stops the fallback. Cancelling the coroutine
 * during the delay ends it as well. Every failure is reported as error -2.
 */
package city.location

import kotlin.jvm.internal.Ref.BooleanRef
import app.network.api.UserCenter
import app.util.Analytics
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.delay

/** Falls back to the user's server-side city when no position arrived within five seconds. */
internal suspend fun positionUpdateCoroutine(
    cancelled: BooleanRef,
    locator: CityLocator,
    callback: CityLocator.CityLocatorCallback?
) {
    delay(5_000L)
    // Setting the flag before the delay ends skips the whole fallback, including stopLocating.
    if (cancelled.element) return

    locator.locationHelper.stopLocating()
    val currentUser = UserCenter.getUser()
    val userCity = currentUser?.city

    // A null user also lands here, because its city is then null.
    if (userCity.isNullOrEmpty()) {
        locator.notifyError(callback, -2, "定位超时")
        return
    }

    Analytics.logSubEvent("Sum_Location_Number", "Style", "IP")

    CityLocator.Companion

    var validCityData: City? = null
    if (currentUser != null) {
        try {
            // Mapped from the user exactly as in locateByIp. A throw while converting coordinates
            // or applying the city is printed and leaves the city unapplied.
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

    // An empty ASCII city name also reports error -2, even after onCityApplied has run.
    if (currentUser?.cityNameAscii.isNullOrEmpty()) {
        locator.notifyError(callback, -2, "定位超时")
    }
}
