/*
 * Response carrying nullable current weather and a timezone value.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherCurrentRsp(val current: WeatherInfo?, val timezone: Int)
