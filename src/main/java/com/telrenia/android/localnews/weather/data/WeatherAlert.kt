/*
 * One parsed weather alert, plus a cache key and update time that are set after parsing.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName as SerializedKey

data class WeatherAlert(
    @SerializedKey("headline_text") val desc: String,
    @SerializedKey("text_md5") val md5: String,
) {
    var updateTime: Long = 0
    var cacheKey: String = ""

    /**
     * Body fields fall outside data-class equality, so equals lists them explicitly; hashCode
     * omits md5 but stays consistent with equals.
     */
    override fun equals(other: Any?) = other is WeatherAlert && cacheKey == other.cacheKey && desc == other.desc && md5 == other.md5 && updateTime == other.updateTime

    override fun hashCode(): Int {
        var result = desc.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeatherAlert(desc=$desc, md5=$md5)"
    }

    /**
     * An alert whose updateTime is more than one hour old counts as expired.
     */
    fun isExpired(): Boolean = System.currentTimeMillis() - updateTime > 60 * 60 * 1000
}
