/*
 * Finds the user's city from the device location and keeps the chosen city as JSON in MMKV, where
 * the companion's readers find it. requestLocation checks permission and asks LocationHelper for a
 * fix. startGeocoder then reverse-geocodes the fix on the IO dispatcher, sends the coordinates and
 * geocoded names to the server, and chooses between the server city and the device-derived city.
 * The outcome reaches the caller through CityLocatorCallback, while applyCity and setCurrentCity
 * write the store, bump the location version and start an upload. The companion's helpers read or
 * update the stored city and related MMKV flags, and sendLocationEvent posts LocationEvent on the
 * shared event bus.
 */
package city.location

import android.app.Activity
import android.location.Geocoder
import android.location.Location
import app.bus.AppViewModelHolder
import app.bus.EventViewModel as EventBusCore
import json.GsonProvider.getGson
import app.network.api.UserServiceProvider
import app.util.Analytics
import app.util.AppDispatchers
import app.widget.AppState
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.baseflow.geolocator.permission.LocationPermission
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.LocationReq
import com.tencent.mmkv.MMKV
import geo.LocationHelper
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Instances hold only the LocationHelper; the current city lives in MMKV, so every instance and
 * the companion see the same city.
 */
class CityLocator {
    val locationHelper = LocationHelper()

    /**
     * Writes only when the city name or state name differs from the stored one, so the same place
     * does not bump the version or upload again; callers still report the city as applied.
     */
    private fun applyCity(roam: Boolean, city: City) {
        if (isCityChanged(city.cityName, city.stateName)) {
            setCurrentCity(roam, city, true)
        }
    }

    /**
     * Runs on the main dispatcher, so listener calls happen there; each path ends in at most one
     * listener call: onLocationChanged, onCityApplied or onError(-3).
     */
    fun startGeocoder(roam: Boolean, location: Location, listener: CityLocatorCallback?) {
        CoroutineScope(Dispatchers.Main).launch {

            // Filled inside the geocoding block: cityResp becomes the server request body,
            // cityItem the device-derived city used when the server names none.
            var cityResp: LocationReq? = null
            var cityItem: City? = null

            // 请求Google服务端
            val geoDeferred = async(Dispatchers.IO) {
                // Geocoder errors are caught here so the server request still goes out with the
                // coordinates.
                try {
                    val context = NewsApplication.appContext().applicationContext
                    val geocoder = Geocoder(context, Locale.ENGLISH)
                    val addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    if (!addressList.isNullOrEmpty()) {
                        val address = addressList[0] // 得到定位到手机的位置区域
                        if (address != null) {
                            val iso = address.countryCode
                            val adminArea = address.adminArea
                            val locality = address.locality
                            val district = address.subLocality
                            val postalCode = address.postalCode

                            // 当前定位到的城市
                            cityResp = LocationReq(location.latitude, location.longitude, iso, adminArea, locality, district)
                            // The country code fills the first two City arguments, and locality
                            // and admin area are each passed twice; a null postal code is replaced
                            // by an empty one.
                            cityItem = City(iso, iso, location.latitude, location.longitude, locality, adminArea, locality, adminArea, "", postalCode ?: "", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.toString()
                }
                cityResp
            }

            // When geocoding produced nothing, the request carries only the coordinates with blank
            // names, so the server always receives a body.
            cityResp = cityResp ?: LocationReq(location.latitude, location.longitude, "", "", "", "")
            geoDeferred.await()
            val reqBody = cityResp!!

            // 请求服务端
            val serverDeferred = withContext(Dispatchers.IO) {
                async { getCityByLatLngFromServer(reqBody) }
            }
            val serverClient = serverDeferred.await()

            // A null pair means the API call raised an exception; it is reported as -3, the same
            // code as no location.
            if (serverClient == null) {
                notifyError(listener, -3)
            } else {
                val serverCity = serverClient.first
                // With no server city, the device-derived city is applied and logged with Style
                // Client; if geocoding also failed, nothing can be applied.
                if (serverCity == null) {
                    cityItem?.let {
                        Analytics.logEvent("Sum_Location_Number", "Style", "Client")
                        applyCity(roam, it)
                        listener?.onCityApplied(true, it)
                    } ?: run {
                        // 未定位到
                        notifyError(listener, -3)
                    }
                } else {
                    // Flag 1 with both a device city and a listener passes both cities to
                    // onLocationChanged and stores nothing; every other case applies the server
                    // city.
                    when (serverClient.second) {
                        1 -> {
                            val localCity = cityItem
                            if (localCity != null && listener != null) {
                                listener.onLocationChanged(localCity, serverCity)
                                return@launch
                            }
                            Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                            applyCity(roam, serverCity)
                            listener?.onCityApplied(true, serverCity)
                        }
                        else -> {
                            Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                            applyCity(roam, serverCity)
                            listener?.onCityApplied(true, serverCity)
                        }
                    }
                }
            }
        }
    }

    /**
     * A PermissionUndefinedException counts as denied, and any status below whileInUse is reported
     * as -1 before any location request.
     */
    fun requestLocation(activity: Activity, roam: Boolean, listener: CityLocatorCallback?) {
        val weakActivity = WeakReference(activity)
        val status = try {
            locationHelper.permissionManager.checkPermissionStatus(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            LocationPermission.denied
        }
        if (status < LocationPermission.whileInUse) {
            notifyError(listener, -1, "")
            return
        }

        // Shared by the fix, failure and timeout paths: whichever runs first sets it, and the
        // others return without calling the listener.
        var locatingEnd = false
        locationHelper.locate(activity, false, { location: Location ->
            if (locatingEnd) return@locate
            locatingEnd = true
            startGeocoder(roam, location, listener)
        }, {
            if (locatingEnd) return@locate
            locatingEnd = true
            // A failure is reported only while the activity is still reachable through the weak
            // reference.
            if (weakActivity.get() != null) {
                notifyError(listener, -3)
            }
        })

        // Gives up when no location arrived in time
        AppDispatchers.appScope.launch {
            // 15 * 1000 ms is a 15-second limit; it runs in the app scope, so it reports -3 even
            // after the activity is gone, unless a fix or failure came first.
            delay(15 * 1000)
            if (locatingEnd) return@launch

            locatingEnd = true
            notifyError(listener, -3)
        }
    }

    /** The server's city for the located place and its report flag; null when the request failed. */
    private suspend fun getCityByLatLngFromServer(req: LocationReq): Pair<City?, Int>? {
        val result = UserServiceProvider.safeApiCall { it.getCityLocation(req) }
        val data = result.data?.data
        // A successful reply without a body gives Pair(null, 0), which startGeocoder treats as no
        // server city.
        if (result.exception != null) return null
        return Pair(data?.city, data?.reportFlag ?: 0)
    }

    /**
     * Codes passed in this file are -1 for missing permission and -3 for no location; a null
     * listener makes this do nothing.
     */
    fun notifyError(listener: CityLocatorCallback?, code: Int, tips: String = "") {
        listener?.onError(code, tips)
    }

    /**
     * startGeocoder passes the geocoded device city as city1 and the server city as city2.
     */
    interface CityLocatorCallback {
        fun onLocationChanged(city1: City, city2: City)
        fun onCityApplied(fromDeviceLocation: Boolean, city: City)
        fun onError(code: Int, msg: String)
    }

    companion object {
        /**
         * Non-roaming lookup, so a changed city is saved with the manual flag false.
         */
        fun locate(activity: Activity,) {
            val locator = CityLocator()
            val activityRef = CityChangeListener()
            locator.requestLocation(activity, false, activityRef)
        }

        /**
         * Roaming lookup: a changed city is saved with the manual flag true, and the listener
         * turns each outcome into bus events.
         */
        fun chooseLocation(activity: Activity) {
            val locator = CityLocator()
            val mListener = object : CityLocatorCallback {

                // Keeps the device city under key_gps_location_city until a city is applied, then
                // posts both cities in a LocationChooseEvent.
                override fun onLocationChanged(city1: City, city2: City) {
                    try {
                        MMKV.defaultMMKV()
                        val json = getGson().toJson(city1)
                        try {
                            MMKV.defaultMMKV().encode("key_gps_location_city", json)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val event = LocationChooseEvent(city1, city2)
                    val bus = AppViewModelHolder.getEventViewModel() as EventBusCore?
                    bus?.postEvent(false, LocationChooseEvent::class.java.name, event)
                }

                // Clears the device city kept by onLocationChanged, then sends a success
                // LocationEvent with id 0.
                override fun onCityApplied(fromDeviceLocation: Boolean, city: City) {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    sendLocationEvent(0, "")
                }

                override fun onError(code: Int, msg: String) {
                    sendLocationEvent(code, msg)
                }
            }
            locator.requestLocation(activity, true, mListener)
        }

        // ====== Public static methods to access current city ======================================================= //

        fun getLngLat(): Pair<Double, Double> {
            // The pair is longitude first, latitude second; each getCurrentCity call reads and
            // parses the store again.
            return Pair(getCurrentCity().lng, getCurrentCity().lat)
        }

        fun getCityAndState(): String {
            val cityBean = getCurrentCity()
            // Gives the names joined by a comma and space; getCityAsciiAndState joins the ASCII
            // names with no space, e.g. "A,B".
            return "${cityBean.cityName}, ${cityBean.stateName}"
        }

        fun getCityAsciiAndState(): String {
            val cityBean = getCurrentCity()
            return "${cityBean.cityNameAscii},${cityBean.stateNameAscii}"
        }

        fun getCityName2(): String {
            return getCurrentCity().cityName
        }

        fun getDisplayCityName2(): String {
            return getCurrentCity().displayCityName
        }

        fun getServiceCityId2(): String {
            return getCurrentCity().serviceCityId
        }

        /** The id of the city the local page shows (its service city id). */
        fun getDisplayCityName2Id(): String = getServiceCityId2()

        /**
         * A missing key, a read error or a parse failure leaves item null, and
         * LocationConst.getTokyoCity() is returned instead, so callers get a City even before one
         * is stored; hasCity tells the cases apart.
         */
        fun getCurrentCity(): City {
            val item = try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_current_city_bean")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                getGson().fromJson(json, City::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            return item ?: LocationConst.getTokyoCity()
        }

        /** Whether a current city has been stored yet. */
        fun hasCity(): Boolean = try {
            MMKV.defaultMMKV().decodeString("key_current_city_bean") != null
        } catch (e: Exception) {
            e.toString()
            false
        }

        /**
         * Compares cityName and stateName only, not the ASCII names; stored "A"/"X" against
         * "A"/"Y" counts as a change.
         */
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            val cityBean = getCurrentCity()
            return cityBean.cityName != dbCityName || cityBean.stateName != dbStateName
        }

        /**
         * roam is stored as key_location_use_manual, which isManualLocation reads; isFromLocal
         * decides whether the version is bumped and an upload started.
         */
        fun setCurrentCity(roam: Boolean, city: City, isFromLocal: Boolean) {
            try {
                MMKV.defaultMMKV().encode("key_location_use_manual", roam)
            } catch (e: Exception) {
                e.toString()
            }
            // Read before the write, so the upload gets both the replaced and the new city.
            val oldLocal = getCurrentCity()
            try {
                MMKV.defaultMMKV()
                val json = getGson().toJson(city)
                try {
                    MMKV.defaultMMKV().encode("key_current_city_bean", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }

            if (isFromLocal) {
                // Both strings are read back after the write; the second drops whitespace after
                // commas, so "A, B" becomes "A,B".
                val cityAsciiAndState = getCityAsciiAndState()
                val cityAndState = getCityAndState().replace(",\\s+".toRegex(), ",")

                LocationConst.increaseLocationVersion()

                // The upload runs on IO with the app exception handler, and this method returns
                // before it finishes.
                CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
                    uploadCityCoroutine(oldLocal, city, cityAsciiAndState, cityAndState)
                }
            }
        }

        fun isLocationModifiedFromMy(): Boolean {
            var modified = false
            try {
                modified = MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_my", false)
            } catch (e: Exception) {
                e.toString()
            }
            return modified
        }

        /**
         * Sets one of two flags; nothing in this class clears them.
         */
        fun markLocationModified(fromLocal: Boolean) {
            if (fromLocal) {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_local", true)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_my", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        /**
         * True once the local flag is set; otherwise true when more than 86,400 seconds have
         * passed since key_boot_first_timestamp, e.g. stored 1,000 and now 90,000 gives 89,000 >
         * 86,400. An unreadable value counts as 0, so that test passes.
         */
        fun shouldRefreshLocation(): Boolean {
            val fromClick = try {
                MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_local", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (fromClick) {
                return true
            } else {
                val lastBootTimestamp = try {
                    MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                val currentTimestamp = System.currentTimeMillis() / 1000
                return currentTimestamp - lastBootTimestamp > 60 * 60 * 24 // 距离第一次开机超过一天
            }
        }

        /**
         * Holds the roam value last given to setCurrentCity; false when nothing is stored.
         */
        fun isManualLocation(): Boolean {
            var manual = false
            try {
                manual = MMKV.defaultMMKV().decodeBool("key_location_use_manual", false)
            } catch (e: Exception) {
                e.toString()
            }
            return manual
        }

        /**
         * Stores the current city as history when it differs from the given one
         * */
        fun saveHistoryCity(cityNameAscii: String, stateNameAscii: String) {
            val cityBean = getCurrentCity()
            // Nothing is saved while the current city lacks an ASCII city or state name; each save
            // overwrites the single history entry.
            if (cityBean.cityNameAscii.isNotEmpty() && cityBean.stateNameAscii.isNotEmpty()) {
                if (cityBean.cityNameAscii != cityNameAscii || cityBean.stateNameAscii != stateNameAscii) {
                    try {
                        MMKV.defaultMMKV()
                        val json = getGson().toJson(cityBean)
                        try {
                            MMKV.defaultMMKV().encode("history_select_city", json)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }

        /**
         * startTask forces a save even for the same city; isFromLocal is passed as the roam
         * argument, so it becomes the manual flag. A success event is sent in every case.
         */
        fun updateLocation(city: City, isFromLocal: Boolean, startTask: Boolean) {
            if (isCityChanged(city.cityName, city.stateName) || startTask) {
                setCurrentCity(isFromLocal, city, true)
            }
            sendLocationEvent(0, "")
        }

        fun sendLocationEvent(id: Int, msg: String) {
            // Id 0 is success: the widget cache entry is dropped and the desk widget check runs in
            // the app scope; every id is then posted as a LocationEvent when the bus exists.
            if (id == 0) {
                AppDispatchers.appScope.launch {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    AppState.checkForUpDeskWidget(true)
                }
            }

            val event = LocationEvent(id, msg)
            val bus = AppViewModelHolder.getEventViewModel() as EventBusCore?
            bus?.postEvent(false, LocationEvent::class.java.name, event)
        }
    }
}
