/*
 * Holds the process-wide temperature unit and derives its display symbol: UNIT_F (0) gives ℉, and
 * any other value gives ℃.
 */
package com.telrenia.android.localnews.weather.data

class WeatherConst {
    companion object {
        // 天气温度单位 0°f 1°c
        var weatherUnitF = 0

        fun changeUnit(unit: Int) {
            weatherUnitF = unit
        }

        val unit: String
            get() = if (weatherUnitF == UNIT_F) "℉" else "℃"

        const val UNIT_F = 0
        const val UNIT_C = 1
    }
}
