package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName as SerializedKey

/** The weather of one place: now, the coming hours of today and the next days. */
data class WeatherDetail(
    @SerializedKey("location_version") val version: Int = 0,
    @SerializedKey("location_id") val id: Int = 0,
    val current: WeatherInfo?,
    @SerializedKey("today_list") val todayList: List<WeatherInfo>?,
    @SerializedKey("next_list") val nextList: List<WeatherInfo>?,
    val timezone: Int = 0,
) {
    var updateTime: Long = 0
    var cacheKey: String = ""

    fun isExpired(): Boolean = System.currentTimeMillis() - updateTime > 60 * 60 * 1000
}
