/*
 * Lays out the hourly temperature chart of the weather screen. It turns up to 24 forecast points
 * into HourItems with x positions, then scales each temperature into y inside the view's chart
 * band. Next it sets a gradient fill from the hottest point. Last it flags the view for re-layout
 * and redraw. An empty list leaves the view unchanged.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import model.HourItem as WeatherHourItem
import com.telrenia.android.localnews.weather.widget.HourWeatherView
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.util.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.jp.R

fun WeatherDetailActivity.hourWeatherUpdate(points: List<WeatherInfo>) {
    binding.hourWeatherView.run {
        if (points.isNotEmpty()) {
            var maxY = Integer.MIN_VALUE
            var minY = Integer.MAX_VALUE
            hourItems.clear()
            itemWidth = 76f.dp
            var startX = 10f.dp
            var nowIndex = 0
            var shownPoints = points
            // In right-to-left layouts, the first 24 hours are reversed so the current hour comes
            // last, and that last item gets the "now" label.
            if (isRtl) {
                shownPoints = points.take(24).reversed()
                nowIndex = shownPoints.size - 1
            }
            var maxIndex = 0
            for ((index, weatherInfo) in shownPoints.withIndex()) {
                // At most 24 hours are shown
                if (index > 23) {
                    break
                }
                val hourList =
                    if (index == nowIndex) context.getString(R.string.Weather_Date_Now) else "${weatherInfo.showHour}:00"
                val resId = weatherInfo.resId
                // A missing temperature plots as 0. Strict comparisons keep the first index of the
                // highest temperature.
                val currentY = weatherInfo.main?.temp?.roundToInt() ?: 0
                if (currentY > maxY) {
                    maxIndex = index
                    maxY = currentY
                }
                if (currentY < minY) {
                    minY = currentY
                }
                val item = WeatherHourItem(hourList, resId, currentY)
                // Items are centred in 76dp slots from a 10dp start, so index 0 sits at 48dp and
                // index 1 at 124dp.
                item.x = itemWidth / 2f + startX
                startX += itemWidth
                hourItems.add(item)
            }
            // The range is padded by 2 degrees on each side. A minimum of 0 or 1 is clamped to 0
            // instead. Example: temperatures 3..9 give minY 1, maxY 11, height 10. Height is
            // always at least 2, so the division below never divides by zero.
            maxY += 2
            minY = if (minY >= 0 && minY < 2) 0 else minY - 2
            val chartHeight = maxY - minY
            hourItems.forEachIndexed() { idx, hourItem ->
                hourItem.y = chartTop + (chartTopMargin - (hourItem.originY - minY).toFloat() / chartHeight * chartTopMargin)
                if (idx == maxIndex) {
                    // Only the hottest point sets the shader. The gradient runs from its y down to
                    // 200dp.
                    fillPaint.shader =
                        LinearGradient(
                            0f,
                            hourItem.y,
                            0f,
                            200f.dp,
                            ContextCompat.getColor(context, R.color.hour_weather_top_shadow),
                            ContextCompat.getColor(context, R.color.hour_weather_bottom_shadow),
                            Shader.TileMode.CLAMP
                        )
                }
            }
            // Marks the cached drawing stale. postInvalidate can also be called off the main
            // thread.
            cacheDirty = true
            hasData = true
            requestLayout()
            postInvalidate()
        }
    }
}

/** Draws the hourly forecast once the view model has it. */
class HourlyWeatherTask(val activity: WeatherDetailActivity, val list: List<WeatherInfo>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.hourWeatherUpdate(list)
}

/** The point's temperature, the value the chart plots. */
private val WeatherHourItem.originY: Int get() = temp

/** The top of the curve's band: the band runs chartTopMargin down to the fill's bottom (chartHeight + chartTopMargin). */
private val HourWeatherView.chartTop: Float get() = chartHeight
