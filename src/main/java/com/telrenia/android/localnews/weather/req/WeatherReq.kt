/*
 * Carries a location for a weather request under its Gson JSON names, decides whether given
 * coordinates are the same place, and reports when the entry is over a week old.
 */
package com.telrenia.android.localnews.weather.req

import com.google.gson.annotations.SerializedName
import kotlin.math.pow
import kotlin.math.sqrt

data class WeatherReq(
    @SerializedName("city_id")
    var cityId: String = "",

    @SerializedName("name")
    val name: String?,

    @SerializedName("lat")
    val lat: Double?,

    @SerializedName("lon")
    val lon: Double?,

    @SerializedName("location_version")
    var version: Int = 0,

    @SerializedName("location_id")
    var id: Int = 0
) {
    var updateTime = System.currentTimeMillis()

    // Haversine distance below 1 km counts as the same place
    fun matchDistance(lat: Double?, lon: Double?): Boolean {
        // A missing coordinate on either side never matches.
        if (this.lat == null || this.lon == null || lat == null || lon == null) {
            return false
        }
        if (lat == this.lat && lon == this.lon) {
            return true
        }
        // On a 6371 km sphere a latitude gap of 0.01° alone is about 1.11 km, so it fails.
        val latDistance = Math.toRadians(this.lat - lat)
        val lonDistance = Math.toRadians(this.lon - lon)
        val a: Double = Math.sin(latDistance / 2).pow(2) +
                Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(this.lat)) *
                Math.sin(lonDistance / 2).pow(2)
        val c: Double = 2 * Math.atan2(sqrt(a), sqrt(1 - a))
        return 6371 * c < 1
    }

    fun isExpired(): Boolean {
        // 604,800,000 ms counted from updateTime, which is set when the object is built.
        return System.currentTimeMillis() - updateTime > 1000 * 60 * 60 * 24 * 7 //7天过期
    }
}
