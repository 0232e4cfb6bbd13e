package model

import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.math.roundToInt

/**
 * One row of DayWeatherView: the day's label and icon, its low and high temperatures (°F, as the
 * server sends them) and where its range bar starts and ends, as fractions of the bar's track.
 * The forecast filler (WeatherDataUpdater) builds a row from its label, icon and temperatures, then
 * sets minY/maxY: the low's and the high's height in the padded range, measured from its top.
 */
class DayWeatherItem(
    val date: String,
    val iconRes: Int,
    val low: Int,
    val high: Int,
    var startRatio: Double = 0.0,
    var lengthRatio: Double = 0.0
) {
    val label: String get() = date
    val minTemp: Int get() = low
    val maxTemp: Int get() = high

    /** 1 − the bar's start on the track. */
    var minY: Double
        get() = 1.0 - startRatio
        set(value) { startRatio = 1.0 - value }

    /** 1 − the bar's end on the track (lengthRatio is measured from the track's start too). */
    var maxY: Double
        get() = 1.0 - lengthRatio
        set(value) { lengthRatio = 1.0 - value }

    fun lowTemp(): String = tempText(low)

    fun highTemp(): String = tempText(high)

    fun minTempText(): String = lowTemp()

    fun maxTempText(): String = highTemp()

    /** In the unit the user picked, as DayWeatherView.getMinTemp shows it. */
    private fun tempText(f: Int): String =
        if (WeatherConst.weatherUnitF == 0) "$f°" else "${((f - 32) * 5 / 9.0).roundToInt()}°"
}
