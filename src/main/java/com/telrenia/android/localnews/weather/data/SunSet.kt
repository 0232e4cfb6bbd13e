/*
 * Holds a sunrise and sunset time pair as Long values.
 */
package com.telrenia.android.localnews.weather.data

data class SunSet(
    // 日出
    val sunrise: Long,
    // 日落
    val sunset: Long,
)
