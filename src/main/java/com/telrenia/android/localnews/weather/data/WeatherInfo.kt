/*
 * Holds one weather reading parsed with Gson and turns its raw fields into display strings,
 * drawable and color resource ids, and flags for the UI. The day/night result of isNight picks the
 * variant for each of the icon, header background and status bar getters. Temperatures are rounded
 * as given when WeatherConst.weatherUnitF is 0; otherwise the raw value is treated as Fahrenheit
 * and converted to Celsius. Time getters read dt and timezoneOffset as seconds, so setInfo should
 * be called with the location's offset before they are used.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import android.graphics.Color
import format.formatDecimal
import kotlin.math.roundToInt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.SimpleTimeZone
import com.google.gson.annotations.SerializedName as SerializedKey
import time.formatHourMinute
import time.hourOfDay
import com.telrenia.android.localnews.jp.R

/**
 * dt, sunrise and sunset are epoch seconds and timezoneOffset is seconds from UTC; each time
 * getter multiplies by 1000 before formatting.
 */
data class WeatherInfo(
    val weather: WeatherType?, // 天气单元类型 Important
    val main: WeatherMain?, // 温湿度 Important
    val visibility: Float?,
    val uvi: Float?, // 紫外线
    val pop: Float?, // 降水概率
    val wind: WeatherWind?, // 风速、风向
    val sys: SunSet?, // 日出日落
    // 空气质量
    @field:SerializedKey("components")
    val airComponents: AirComponents?,
    val dt: Long = 0L, // 时间戳
    var timezoneOffset: Int = 0, // 时区
    var showHour: Int = 0,
) {

    // 异常天气类型
    private val abnormalWeatherType = arrayOf(
        "thunderstorm",
        "smoke",
        "haze",
        "dust",
        "sand",
        "ash",
        "squall",
        "tornado"
    )

    /**
     * With no weather type, a fixed first background is used whatever the time of day.
     */
    val bgHeadResId: Int
        get() = weather?.getBgHeader(isNight()) ?: R.drawable.bg_realistic_weather_1

    val bigResId: Int
        get() = weather?.getResIdBig(isNight()) ?: R.drawable.weather_ic_1

    /**
     * pop is a fraction turned into a whole percent, e.g. 0.356 becomes 35.6 and rounds to "36"; a
     * missing pop gives "0".
     */
    val rainProbability: String
        get() = (pop ?: 0f).times(100).roundToInt().toString()


    /**
     * With sun times present, dt is compared against sunrise and sunset directly; without them,
     * the local hour decides, so hours 0 to 5 and 18 to 23 count as night.
     */
    private fun isNight(): Boolean {
        // 正常情况下，走日出日落时间判断白天还是晚上
        if (sys == null || sys.sunrise == 0L) {
            try {
                val hourOfDay = (dt * 1000).hourOfDay(timezoneOffset)
                if (hourOfDay < 6 || hourOfDay >= 18) {
                    return true
                }
            } catch (e: Exception) {
                // A failure while computing the hour is only logged, so the reading falls through
                // and is treated as day.
                e.printStackTrace()
            }
        } else if (dt < sys.sunrise || dt > sys.sunset) {
            return true
        }
        return false
    }

    val resId: Int
        get() = weather?.getResId(isNight()) ?: R.drawable.weather_ic_1

    /**
     * The fallback is a color resource id, not a resolved color value.
     */
    val statusBarColor: Int
        get() = weather?.getStatusColor(isNight()) ?: R.color.realistic_weather_1_top

    /** 判断天气是否是异常天气 */
    val isAbnormalWeather
        get() = weather != null && abnormalWeatherType.contains(weather.main?.lowercase())

    val tempStr: String
        get() = "${temp}°"

    val isNightBackgroundFromNet: Boolean
        get() = isNight()

    /**
     * The hour is not zero-padded, so showHour 7 gives "7:00", and it stays "0:00" until setInfo
     * runs.
     */
    val hourForPush: String
        get() = "${showHour}:00"

    /**
     * A missing temperature becomes 70; in the Celsius branch that is (70 - 32) * 5 / 9, about
     * 21.1, before formatDecimal.
     */
    val temp: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.temp?.roundToInt() ?: 70}"
            } else {
                changeFToCWithoutUnit(main?.temp ?: 70f)
            }
        }()

    /**
     * The leading slash is there to follow a max value; the Fahrenheit branch adds ° itself while
     * the Celsius branch gets ℃ from changeFToC.
     */
    val minTempStr: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "/${main?.tempMin?.roundToInt() ?: 70}°"
            } else {
                "/${changeFToC(main?.tempMin ?: 70f)}"
            }
        }()

    val maxTempStr: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.tempMax?.roundToInt() ?: 70}°"
            } else {
                changeFToC(main?.tempMax ?: 70f)
            }
        }()

    /**
     * Desk widget strings use a bare ° in both units, so the Celsius branch uses the unit-less
     * conversion.
     */
    val minDeskWidgetTempStr: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.tempMin?.roundToInt() ?: 70}°"
            } else {
                "${changeFToCWithoutUnit(main?.tempMin ?: 70f)}°"
            }
        }()

    val maxDeskWidgetTempStr: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.tempMax?.roundToInt() ?: 70}°"
            } else {
                "${changeFToCWithoutUnit(main?.tempMax ?: 70f)}°"
            }
        }()

    val onlyMinTempStr: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.tempMin?.roundToInt() ?: 70}°"
            } else {
                changeFToC(main?.tempMin ?: 70f)
            }
        }()

    val tempDeskWidget: String
        get() = {
            if (WeatherConst.weatherUnitF == 0) {
                "${main?.temp?.roundToInt() ?: 70}°"
            } else {
                "${changeFToCWithoutUnit(main?.temp ?: 70f)}°"
            }
        }()

    /**
     * The index is rounded to a whole number, with "-" when none was received.
     */
    val showUvi: String
        get() = {
            if (uvi == null) "-" else "${uvi.roundToInt()}"
        }()

    /**
     * DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array; an
     * out-of-range value leaves the result at 0. Setting the zone after the time makes the weekday
     * follow the location's fixed offset, e.g. 32400 s becomes 32,400,000 ms.
     */
    val showWeekDayResId: Int
        get() = {
            var res = 0
            val weekDayText = arrayOf(
                R.string.Weather_Date_Sunday,
                R.string.Weather_Date_Monday,
                R.string.Weather_Date_Tuesday,
                R.string.Weather_Date_Wednesday,
                R.string.Weather_Date_Thursday,
                R.string.Weather_Date_Friday,
                R.string.Weather_Date_Saturday
            )
            val timezoneOffset = timezoneOffset * 1000
            val timeZone = SimpleTimeZone(timezoneOffset, "GMT")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dt * 1000
            calendar.timeZone = timeZone
            val value = calendar[Calendar.DAY_OF_WEEK] - 1 //周日1,周一2.....周六7
            if (value in 0..6) {
                res = weekDayText[value]
            }
            res
        }()

    val currentTime: String
        get() {
            return try {
                // The pattern gives a 12-hour clock with an AM/PM marker in the default locale;
                // any failure returns "-:-".
                val format = SimpleDateFormat("a hh:mm")
                format.timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
                format.format(dt * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                "-:-"
            }
        }

    val currentDate: String
        get() {
            return try {
                val format = SimpleDateFormat("MM/dd")
                format.timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
                format.format(dt * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                "--"
            }
        }

    val sunRiseTime: String
        get() {
            // A zero sunrise falls back to "06:00", matching the 6 o'clock cutoff isNight uses
            // when sun times are missing.
            return if (sys == null) "--" else if (sys.sunrise == 0L) "06:00" else (sys.sunrise * 1000).formatHourMinute(
                timezoneOffset
            )
        }

    val sunSetTime: String
        get() {
            return if (sys == null) "--" else if (sys.sunset == 0L) "18:00" else (sys.sunset * 1000).formatHourMinute(
                timezoneOffset
            )
        }

    val sunTime: String
        get() {
            return if (sys == null) ""
            else if (sys.sunrise == 0L || sys.sunset == 0L) "12h 00m"
            else {
                // Day length in seconds is split into hours and leftover minutes, e.g. 45000 s
                // gives 12 hours and 1800 s, so "12h 30m"; under an hour only minutes are shown.
                val time = sys.sunset - sys.sunrise
                val hour = time / 3600
                val minute = (time - hour * 3600) / 60
                if (hour == 0L) "${minute}m" else "${hour}h ${minute}m"
            }
        }

    fun getUviUnit(context: Context): String {
        return uvi?.let { uvi ->
            when {
                // The bands are [0,3), [3,6), [6,8) and [8,11); anything else, including negative
                // values and 11 or more, takes the fifth label, and a missing index gives an empty
                // string.
                uvi >= 0 && uvi < 3 -> context.getString(R.string.Weather_Ultraviolet_Unit1)
                uvi >= 3 && uvi < 6 -> context.getString(R.string.Weather_Ultraviolet_Unit2)
                uvi >= 6 && uvi < 8 -> context.getString(R.string.Weather_Ultraviolet_Unit3)
                uvi >= 8 && uvi < 11 -> context.getString(R.string.Weather_Ultraviolet_Unit4)
                else -> context.getString(R.string.Weather_Ultraviolet_Unit5)
            }
        } ?: ""
    }

    val uviUnitColorInt: Int
        get() {
            return uvi?.let { uviValue ->
                when {
                    // The same bands as getUviUnit pick a color; a missing index returns 0 rather
                    // than a parsed color.
                    uviValue >= 0 && uviValue < 3 -> Color.parseColor("#5ABB0E")
                    uviValue >= 3 && uviValue < 6 -> Color.parseColor("#FF9900")
                    uviValue >= 6 && uviValue < 8 -> Color.parseColor("#FD6747")
                    uviValue >= 8 && uviValue < 11 -> Color.parseColor("#F2345C")
                    else -> Color.parseColor("#C320C7")
                }
            } ?: 0
        }

    val visibilityKm: String
        get() {
            // Meters become kilometers with one decimal, e.g. 10000 gives "10.0"; the default
            // locale decides the decimal separator.
            return if (visibility == null) "-" else String.format("%.1f", visibility.div(1000))
        }

    /**
     * Stores the location offset and caches the local hour of dt for hourForPush.
     */
    fun setInfo(timezoneOffset: Int) {
        this.timezoneOffset = timezoneOffset
        showHour = (dt * 1000).hourOfDay(timezoneOffset)
    }

    private fun changeFToC(f: Float): String {
        return "${((f - 32) * 5 / 9.0).formatDecimal()}℃"
    }

    private fun changeFToCDot(f: Float): String {
        return "${((f - 32) * 5 / 9.0).formatDecimal()}℃"
    }

    /**
     * Same conversion as changeFToC but without the ℃ suffix, for callers that add their own
     * degree sign.
     */
    private fun changeFToCWithoutUnit(f: Float): String = "${((f - 32) * 5 / 9.0).formatDecimal()}"

}
