/*
 * Fills the weather detail screen from a list of daily forecasts, where the first entry counts as
 * today. update copies three time values of that entry into text views and rebuilds the chart's
 * day items with temperatures and vertical positions. It also counts rain days and the coldest
 * day, then writes summary texts from the chart view's fields. DailyWeatherTask wraps one update
 * call as a suspend function.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import app.weather.res.StringRes2 as StringRes
import model.DayWeatherItem

class WeatherDataUpdater(

    private val dataList: List<WeatherInfo>,

    private val activity: WeatherDetailActivity
) {

    /**
     * Sets view properties directly, so it must run on the main thread. With an empty list the
     * chart is left untouched, but the three summary texts at the end are still written from
     * whatever the chart view already holds.
     */
    fun update() {
        activity.binding.let {
            if (dataList.isNotEmpty()) {
                val item = dataList[0]
                it.pressureText.text = item.sunRiseTime
                it.visibilityText.text = item.sunSetTime
                it.humidityText.text = item.sunTime
            }

            it.dayWeatherView.apply {
                if (dataList.isNotEmpty()) {
                    var maxValue = Int.MIN_VALUE
                    var minValue = Int.MAX_VALUE

                    // Reset the running minimum and rain count so a repeat call does not carry
                    // over the previous list's values.
                    this.mMinTemp = 0
                    this.mMinTempDate = ""
                    this.rainDays = 0

                    this.dayItems.clear()

                    var label: String
                    var resId: Int
                    var minTemp: Int
                    var maxTemp: Int

                    dataList.forEachIndexed { index, item ->
                        label = if (index == 0) {
                            context.getString(StringRes.Weather_Date_Today)
                        } else {
                            context.getString(item.showWeekDayResId)
                        }

                        resId = item.resId

                        if (item.weather?.isRainDay() == true) {
                            this.rainDays++
                        }

                        // A missing main block or temperature counts as 0 degrees and takes part
                        // in the range like any reading.
                        minTemp = item.main?.tempMin?.let {
                            it.roundToInt()
                        } ?: 0

                        maxTemp = item.main?.tempMax?.let {
                            it.roundToInt()
                        } ?: 0

                        if (maxTemp > maxValue) {
                            maxValue = maxTemp
                        }

                        // Only a strictly lower value replaces the record, so on a tie the earlier
                        // day's date is kept. For example, minimums 12, 9, 9 keep the second day's
                        // date.
                        if (minTemp < minValue) {
                            minValue = minTemp

                            this.mMinTemp = minValue
                            this.mMinTempDate = item.getCurrentDate()
                        }

                        dayItems.add(DayWeatherItem(label, resId, minTemp, maxTemp))
                    }

                    // Pad the range by 2 degrees on each side so the extremes stay off the chart
                    // edges; this also makes delta at least 4, so the division below never divides
                    // by zero.
                    maxValue += 2
                    minValue -= 2

                    val delta = maxValue - minValue

                    dayItems.forEach { item ->
                        // Vertical position as a fraction of the padded temperature range
                        item.minY = 1.0 - (item.minTemp - minValue) / (delta * 1.0)
                        // 0 is the top edge and 1 the bottom. Example: readings from 10 to 20 pad
                        // to 8..22, delta 14; a maximum of 20 gives 1 - 12/14 ≈ 0.14 and a minimum
                        // of 10 gives 1 - 2/14 ≈ 0.86.
                        item.maxY = 1.0 - (item.maxTemp - minValue) / (delta * 1.0)

                        val nameTextWidth = namePaint.measureText(item.label)
                        if (nameTextWidth > maxNameWidth) {
                            maxNameWidth = nameTextWidth
                        }

                        val minTempTextWidth = labelPaint.measureText(item.minTempText())
                        if (minTempTextWidth > maxMinTempWidth) {
                            maxMinTempWidth = minTempTextWidth
                        }

                        val maxTempTextWidth = labelPaint.measureText(item.maxTempText())
                        if (maxTempTextWidth > maxMaxTempWidth) {
                            maxMaxTempWidth = maxTempTextWidth
                        }
                    }

                    // Mark the chart populated, re-layout for the measured text widths, and
                    // schedule a redraw.
                    hasData = true
                    ready = true

                    requestLayout()
                    postInvalidate()
                }
            }

            it.titleText2.text = it.dayWeatherView.getMinTemp()
            it.subtitleText2.text = activity.getString(
                R.string.Weather_Seven_Min,
                it.dayWeatherView.mMinTempDate
            )
            it.windText.text = activity.getString(
                R.string.Weather_Rain_Day,
                it.dayWeatherView.rainDays.toString()
            )
        }
    }
}

/** Fills the daily forecast once the view model has it. */
class DailyWeatherTask(val list: List<WeatherInfo>, val activity: WeatherDetailActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the update runs in the caller's coroutine context, which must
     * be the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) = WeatherDataUpdater(list, activity).update()
}

/** The day's date as the forecast shows it (MM/dd). */
private fun WeatherInfo.getCurrentDate() = currentDate
