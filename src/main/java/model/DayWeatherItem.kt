package model

import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.math.roundToInt

/**
 * One row of DayWeatherView: the day's label and icon, its low and high temperatures (°F, as the
 * server sends them) and where its range bar starts and ends, as fractions of the bar's track.
 */
class DayWeatherItem(
    val date: String,
    val iconRes: Int,
    val low: Int,
    val high: Int,
    val startRatio: Double,
    val lengthRatio: Double
) {
    fun lowTemp(): String = tempText(low)

    fun highTemp(): String = tempText(high)

    /** In the unit the user picked, as DayWeatherView.getMinTemp shows it. */
    private fun tempText(f: Int): String =
        if (WeatherConst.weatherUnitF == 0) "$f°" else "${((f - 32) * 5 / 9.0).roundToInt()}°"
}
