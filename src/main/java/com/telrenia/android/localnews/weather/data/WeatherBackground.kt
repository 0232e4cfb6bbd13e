/*
 * Background entry listing its matching weather codes, image URLs and a night flag.
 */
package com.telrenia.android.localnews.weather.data

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as SerializedKey

data class WeatherBackground(
    val id: Int,
    @SerializedKey("weather_code_list") val weatherCodeList: List<String>?,
    @SerializedKey("url_list") val urlList: ArrayList<String>?,
    @SerializedKey("is_night") val isNight: Int,
) {
    /**
     * Declared in the body, so it is left out of data-class equals, hashCode and copy.
     */
    var randomIndex = 0
}
