/*
 * Implements the locator callback. A newly located city is saved as JSON under
 * key_gps_location_city and broadcast as a LocationChooseEvent. Applying a city clears that saved
 * entry, and both applying a city and an error end in CityLocator.sendLocationEvent.
 */
package city.location

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import json.GsonProvider

class CityChangeListener : CityLocator.CityLocatorCallback {
    /**
     * Only city1 is persisted, while both cities travel in the event. Storage failures are caught,
     * so the event is still posted.
     */
    override fun onLocationChanged(city1: City, city2: City) {
        try {
            MMKV.defaultMMKV()
            val json = GsonProvider.getGson().toJson(city1)
            try {
                MMKV.defaultMMKV().encode("key_gps_location_city", json)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        val event = LocationChooseEvent(city1, city2)
        val eventViewModel = AppViewModelHolder.eventViewModel as EventViewModel?
        eventViewModel?.postEvent(false, LocationChooseEvent::class.java.name, event)
    }

    override fun onCityApplied(fromDeviceLocation: Boolean, city: City) {
        try {
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.toString()
        }
        // Code 0 with an empty message reports success through the same call that onError uses for
        // failures.
        CityLocator.sendLocationEvent(0, "")
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.sendLocationEvent(code, msg)
    }
}
