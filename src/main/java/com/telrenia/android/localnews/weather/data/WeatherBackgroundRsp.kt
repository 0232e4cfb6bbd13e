/*
 * Cached list of background entries that expires seven days after updateTime.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherBackgroundRsp(
    val list: List<WeatherBackground>?,
) {
    var updateTime: Long = 0

    fun isExpired(): Boolean = System.currentTimeMillis() - updateTime > 7 * 24 * 60 * 60 * 1000
}
