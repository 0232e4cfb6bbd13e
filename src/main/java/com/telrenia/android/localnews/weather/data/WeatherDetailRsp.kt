/*
 * Response body holding one place's weather detail, which may be absent.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherDetailRsp(val detail: WeatherDetail?)
