/*
 * Calls updateCity through ApiCallHelper with the new city's iso, both name strings, the
 * coordinates as text and serviceCityId. If the result has an exception or lacks a user or
 * payload, it returns without side effects. Otherwise it rebuilds a City from the returned user,
 * saves it under key_current_city_bean, updates UserCenter and the election flag, and may send a
 * StateLocationEvent.
 */
package city.location

import app.election.ElectionStyleHelper
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.storage.PrefStore
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp

/** Sends the new city to the server and stores the city returned for the user. */
internal suspend fun uploadCityCoroutine(
    currentCity: City,
    newCity: City,
    cityAsciiAndState: String,
    cityAndState: String
) {
    // Latitude and longitude are sent as their Double.toString text.
    val ret = ApiCallHelper.callWithDefaults(UserServiceProvider, block = {
        val req = UpdateCityReq(
            newCity.iso,
            cityAsciiAndState,
            cityAndState,
            newCity.lat.toString(),
            newCity.lng.toString(),
            newCity.serviceCityId
        )
        updateCity(req)
    })

    // A null response or null data becomes null here and leads to the early return below.
    val response = ret.data as BaseResponse<*>?
    val responseRsp = response?.data as UpdateCityRsp?

    val user = responseRsp?.user

    if (ret.exception != null || user == null || responseRsp == null) {
        CityLocator.Companion
        return
    }

    // The saved city is built from the server's user, not from newCity, so the names and ids the
    // server returns take precedence.
    val finalCity = City(
        user.lastCountry,
        user.lastCountry,
        user.lat.toDouble(),
        user.lon.toDouble(),
        user.cityName,
        user.stateName,
        user.cityNameAscii,
        user.stateNameAscii,
        user.adminCode,
        user.postalCode,
        user.serviceCityId
    )
    PrefStore.putObject("key_current_city_bean", finalCity)

    CityLocator.Companion
    finalCity.toString()

    UserCenter.updateUser(user)
    ElectionStyleHelper.setElectionFlag(responseRsp.electionFlag)

    // The first successful upload always reports the state and sets the flag. Later uploads report
    // only when CityLocator.isCityChanged returns true for currentCity's name and state.
    if (!PrefStore.getBoolean("key_report_user_state_event")) {
        PrefStore.putBoolean("key_report_user_state_event", true)
        StateLocationEvent.onEvent(finalCity.adminCode, finalCity.stateName)
    } else if (CityLocator.isCityChanged(currentCity.cityName, currentCity.stateName)) {
        StateLocationEvent.onEvent(finalCity.adminCode, finalCity.stateName)
    }
}
