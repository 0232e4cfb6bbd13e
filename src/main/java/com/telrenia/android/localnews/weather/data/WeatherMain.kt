/*
 * Holds a weather entry's temperature, dew point, pressure, humidity and air-quality values and
 * turns them into display text. Temperatures stay as received and are converted on every read.
 * When WeatherConst.weatherUnitF is 0 they are rounded and labelled ℉; otherwise changeFToC
 * converts them, so that shared setting decides every string. The *WithUnit getters append
 * WeatherConst.unit, while the range getters write their own ℉ or ℃ sign.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName as SerializedKey
import com.telrenia.android.localnews.jp.R.string as StringR
import kotlin.math.roundToInt

data class WeatherMain(
    val temp: Float = 0f,

    @SerializedKey("temp_min")
    var tempMin: Float = 0f,

    @SerializedKey("temp_max")
    var tempMax: Float = 0f,

    @SerializedKey("dewpoint")
    val dewPoint: Float?,

    val pressure: Float?,

    val humidity: Float?,

    val aqi: Int?
) {
    /**
     * Returns an empty string, not null, when the dew point is missing; otherwise it follows the
     * same unit rule as tempDes.
     */
    val dewPointDes: String get() {
        if (dewPoint == null) return ""
        return if (WeatherConst.weatherUnitF == 0) {
            dewPoint.roundToInt().toString()
        } else {
            changeFToC(dewPoint)
        }
    }

    fun getHumidityDes(context: Context): String? {
        // toInt truncates rather than rounds, so 64.7 becomes "64%" before it is placed in the
        // localized template.
        return if (humidity == null) null else context.getString(StringR.Weather_Humidity, "${humidity.toInt()}%")
    }

    fun getMaxTempDes(): String {
        return if (WeatherConst.weatherUnitF == 0) {
            tempMax.roundToInt().toString()
        } else {
            changeFToC(tempMax)
        }
    }

    fun getMinTempDes(): String {
        return if (WeatherConst.weatherUnitF == 0) {
            tempMin.roundToInt().toString()
        } else {
            changeFToC(tempMin)
        }
    }

    val rangTempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${tempMax.roundToInt()}℉/${tempMin.roundToInt()}℉"
        } else {
            "${changeFToC(tempMax)}℃/${changeFToC(tempMin)}℃"
        }
    }

    /**
     * Writes the unit sign once at the end, e.g. "77/59℉", where rangTempDes gives "77℉/59℉".
     */
    val rangTempDesOneUnit: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${tempMax.roundToInt()}/${tempMin.roundToInt()}℉"
        } else {
            "${changeFToC(tempMax)}/${changeFToC(tempMin)}℃"
        }
    }

    val tempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            temp.roundToInt().toString()
        } else {
            changeFToC(temp)
        }
    }

    fun getAqi(context: Context): String? {
        if (aqi == null) {
            return null
        }
        // Levels 1 to 5 each get their own label, and any other number gets the same label as
        // level 2.
        return when (aqi) {
            1 -> {
                context.getString(StringR.Weather_Aqi_Well)
            }
            2 -> {
                context.getString(StringR.Weather_Aqi_Normal)
            }
            3 -> {
                context.getString(StringR.Weather_Aqi_Middle)
            }
            4 -> {
                context.getString(StringR.Weather_Aqi_Poor)
            }
            5 -> {
                context.getString(StringR.Weather_Aqi_Very_Poor)
            }
            else -> {
                context.getString(StringR.Weather_Aqi_Normal)
            }
        }
    }


    /**
     * Example: 50.5 gives 18.5 × 5 / 9.0 ≈ 10.28, which rounds to "10", and 68 gives exactly "20".
     */
    private fun changeFToC(f: Float): String {
        return ((f - 32) * 5 / 9.0).roundToInt().toString()
    }

    val maxTempWithUnit: String get() {
        return "${getMaxTempDes()}${WeatherConst.unit}"
    }

    val minTempWithUnit: String get() {
        return "${getMinTempDes()}${WeatherConst.unit}"
    }

    fun getTempWithUnit() : String {
        return "${tempDes}${WeatherConst.unit}"
    }
}
