/*
 * Holds location settings for one fixed country, Japan: the country and language codes, a Tokyo
 * default city, a region cache, a change counter, and per-country weather-unit preferences in
 * MMKV. The regions list is shared with loadRegionList and guarded by synchronizing on the list
 * itself. reset empties it, so the next load reads the asset again. Both region-list builders put
 * a city entry first and then add one RegionItem per cached region.
 */
package city.location

import app.city.CityAdapter.CityAdapterModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object LocationConst {
    /**
     * Filled by loadRegionList. Read or change it only while holding its monitor.
     */
    val regions = ArrayList<Region>()

    /** Counts the changes of the current city. */
    var locationVersion = 0
        private set

    fun increaseLocationVersion() {
        locationVersion++
    }

    /**
     * Always "JP", whatever the device locale. It also forms the weather-unit key.
     */
    fun getCountryCode(): String = Locale.JAPAN.country

    fun getTokyoCity(): City =
        City("", "JP", 35.6839, 139.7744, "東京都", "東京都", "Tokyo", "Tokyo", null, null, "1392685764")

    fun getDefaultCountry(): String = Locale.JAPAN.country

    /** The language of the country, "ja"; the fallback when no app language matches. */
    fun getLanguageCode(): String = Locale.JAPAN.language

    /**
     * After the user's country changed: the cached regions are read again and the weather unit
     * of the country applied.
     */
    fun reset() {
        synchronized(regions) { regions.clear() }
        applyWeatherUnit()
    }

    fun getUserLanguage(): String {
        try {
            val language = MMKV.defaultMMKV().decodeString("user_language")
            if (language != null) {
                return language
            }
        } catch (e: Exception) {
            e.toString()
        }
        // An empty string means no saved language, or that MMKV failed.
        return ""
    }

    fun applyWeatherUnit() {
        // With the fixed country code the key is "weather_unit_typeJP".
        val key = "weather_unit_type" + getCountryCode()
        // Defaults to 0 only for "US" and 1 otherwise, so here it is 1 unless a saved value
        // exists.
        var unit = if (getCountryCode() != "US") 1 else 0
        try {
            unit = MMKV.defaultMMKV().decodeInt(key, unit)
        } catch (e: Exception) {
            e.toString()
        }
        // Applied whether or not the read succeeded.
        WeatherConst.changeUnit(unit)
    }

    /**
     * Only stores the unit. applyWeatherUnit must run for it to take effect.
     */
    fun setWeatherUnit(unit: Int) {
        val key = "weather_unit_type" + getCountryCode()
        try {
            MMKV.defaultMMKV().encode(key, unit)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun saveLocationCountry(iso: String) {
        try {
            MMKV.defaultMMKV().encode("key_location_country", iso)
        } catch (e: Exception) {
            e.toString()
        }
    }

    suspend fun getPopularRegionList(): List<CityAdapterModel> {
        val results = ArrayList<CityAdapterModel>()
        // The leading city item is a placeholder with JP, zero coordinates and empty names.
        results.add(CityAdapterModel.CityItem(City("", "JP", 0.0, 0.0, "", "", null, null, null, null, "")))
        // Read on the IO dispatcher because the first load opens and parses an asset file.
        val loadedRegions = withContext(Dispatchers.IO) { loadRegionList() }
        results.addAll(loadedRegions.map { CityAdapterModel.RegionItem(it) })
        return results
    }

    suspend fun getPopularRegions(city: String, state: String, longitude: Double, latitude: Double, sid: String): List<CityAdapterModel> {
        val results = ArrayList<CityAdapterModel>()
        // The signature takes longitude before latitude, but City receives latitude first.
        results.add(CityAdapterModel.CityItem(City("", "JP", latitude, longitude, city, state, null, null, null, null, sid)))
        val loadedRegions = withContext(Dispatchers.IO) { loadRegionList() }
        results.addAll(loadedRegions.map { CityAdapterModel.RegionItem(it) })
        return results
    }
}
