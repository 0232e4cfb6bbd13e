/*
 * Formats wind direction and speed into one localized line. The degree value picks one of eight
 * 45° compass sectors, and the speed is scaled by 1.943844 and truncated. Which templates are used
 * depends on which of the two values are present.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.jp.R.string as StringR

data class WeatherWind(
    var speed: Float?,//风速（米/秒）
    val deg: Float?      //风向
) {
    fun getWindDes(context: Context): String {
        var windDes = ""
        val windDegString: String
        val windDirectString: String
        if(deg != null) {
            val deg = deg.toFloat()
            windDegString = "${deg.toInt()}°"
            windDirectString = when {
                deg < 22.5 && deg > 337.5 -> {
                    context.getString(StringR.Weather_N)
                }
                // Sector bounds include their lower edge, so 22.5 gives NE and 67.5 gives E.
                deg >= 22.5 && deg < 67.5 -> {
                    context.getString(StringR.Weather_NE)
                }
                deg >= 67.5 && deg < 112.5 -> {
                    context.getString(StringR.Weather_E)
                }
                deg >= 112.5 && deg < 157.5 -> {
                    context.getString(StringR.Weather_SE)
                }
                deg >= 157.5 && deg < 202.5 -> {
                    context.getString(StringR.Weather_S)
                }
                deg >= 202.5 && deg < 247.5 -> {
                    context.getString(StringR.Weather_SW)
                }
                deg >= 247.5 && deg < 292.5 -> {
                    context.getString(StringR.Weather_W)
                }
                deg >= 292.5 && deg < 337.5 -> {
                    context.getString(StringR.Weather_NW)
                }
                else -> {
                    // Reached for values below 22.5, for 337.5 and above (including 360 and
                    // beyond), for negatives and for NaN, so all of these read as north.
                    context.getString(StringR.Weather_N)
                }
            }
        }else {
            windDegString = ""
            windDirectString = ""
        }
        // Example: 5.0 becomes 5.0 × 1.943844 ≈ 9.72, and toInt truncates that to "9".
        val windSpeedString: String = if (speed != null) {
            (speed!! * 1.943844).toInt().toString()
        } else {
            ""
        }
        // Picks the case: 100 when a direction exists, 10 for speed only, and 0 for neither, which
        // matches no branch and leaves windDes empty. With a direction, the speed text is appended
        // after a space when a speed is present.
        when (if (windDegString.isNotEmpty()) 100 else if (windSpeedString.isNotEmpty()) 10 else 0) {
            10 -> windDes = context.getString(StringR.Weather_Winds_Desc, windSpeedString)
            100 -> {
                windDes = if( windSpeedString.isEmpty()) {
                    context.getString(StringR.Weather_Winds_Degree_Desc, windDegString, windDirectString)
                }else {
                    context.getString(
                        StringR.Weather_Winds_Degree_Desc,
                        windDegString,
                        windDirectString
                    ) + " " + context.getString(StringR.Weather_Winds_Desc, windSpeedString)
                }

            }
        }

        return windDes
    }
}
