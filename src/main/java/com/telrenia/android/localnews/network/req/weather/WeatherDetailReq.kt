/*
 * Holds a place name with latitude and longitude, shaped exactly like WeatherCurrentReq.
 */
package com.telrenia.android.localnews.network.req.weather

data class WeatherDetailReq(
    val name: String,
    val lat: Double,
    val lon: Double,
)
