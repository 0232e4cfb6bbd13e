/*
 * Response holding a location's version, id and nullable alert list, mapped by Gson key names.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName as SerializedKey

data class WeatherAlertRsp(
    @SerializedKey("location_version") val version: Int = 0,
    @SerializedKey("location_id") val id: Int = 1,
    @SerializedKey("alerts") val alerts: List<WeatherAlert>?,
)
