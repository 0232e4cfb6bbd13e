/*
 * Describes a city that Gson fills from JSON keys or that code builds directly, and derives
 * display names and a name-based comparison from its fields.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class City(
        @SerializedKey("country")
        val country: String,
        @SerializedKey("iso")
        val iso: String,
        @SerializedKey("lat")
        val lat: Double,
        @SerializedKey("lon")
        val lng: Double,
        @SerializedKey("name")
        val cityName: String,
        @SerializedKey("admin_name")
        val stateName: String,
        @SerializedKey("name_ascii")
        val cityNameAscii: String = "",
        @SerializedKey("admin_name_ascii")
        val stateNameAscii: String = "",
        @SerializedKey("admin_code")
        val adminCode: String = "",
        @SerializedKey("postal_code")
        val postalCode: String = "",
        @SerializedKey("id")
        val serviceCityId: String = "",
        @SerializedKey("timezone")
        val timezone: String = "",
        @SerializedKey("display_name")
        val displayName: String = ""
) {

    /** A city without ascii names, admin or postal code (null) keeps those empty. */
    constructor(
        country: String, iso: String, lat: Double, lng: Double, cityName: String, stateName: String,
        cityNameAscii: String?, stateNameAscii: String?, adminCode: String?, postalCode: String?, serviceCityId: String
    ) : this(country, iso, lat, lng, cityName, stateName, cityNameAscii ?: "", stateNameAscii ?: "",
        adminCode ?: "", postalCode ?: "", serviceCityId)

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString, and it stays null until a caller sets it.
     */
    var displayCache: CharSequence? = null

    val displayCityName: String
        get() = cityName

    // Without a display name, builds "city, adminCode postalCode" or falls back to the city name.
    val fullDisplayName: String get() {
        return try {
            if (displayName.isEmpty()) {
                val stateCode = if (adminCode.isNotEmpty()) adminCode else ""
                val postalCode = if (postalCode.isNotEmpty()) postalCode else ""
                // With adminCode "NY" and no postal code, state is "NY " and the result keeps that
                // trailing space; with both empty, state is a single space, which the trim check
                // catches.
                val state = "$stateCode $postalCode"
                if (state.trim().isEmpty()) {
                    cityName
                } else {
                    "$cityName, $state"
                }
            } else {
                displayName
            }
        } catch (e: Throwable) {
            // Any Throwable raised while the name is built falls back to the plain city name.
            cityName
        }
    }

    /**
     * Compares the ascii city and state names, using the native name on a side whose ascii one is
     * empty, so "Sao Paulo" in ascii matches a native "Sao Paulo"; country, coordinates and ids
     * play no part, and a null city never matches.
     */
    fun isSameCity(city: City?): Boolean {
        return if (city == null) {
            false
        } else {
            cityNameAscii.ifEmpty { cityName } == city.cityNameAscii.ifEmpty { city.cityName } &&
                stateNameAscii.ifEmpty { stateName } == city.stateNameAscii.ifEmpty { city.stateName }
        }
    }
}
