/*
 * Fills the weather panel on the detail screen from WeatherRepository. It shows the city name and
 * fetches current conditions, then either switches to a no-data layout or draws the large icon,
 * temperatures and description. After that it binds seven forecast slots through the activity's
 * bindHourItem. The loader keeps no state of its own: it reads the city id, ASCII name,
 * coordinates and binding from the activity on every load, and the private binding extensions at
 * the end only rename view fields for that code.
 */
package app.weather.detail

import androidx.core.view.isVisible
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import app.ui.binding.WeatherDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dispatch.ScreenUtils
import app.network.api2.NetworkChecker
import app.news.repository.WeatherRepository
import app.widget.AppState

class WeatherWidgetLoader(
    private val activity: WeatherDetailActivity,
) {

    /**
     * This suspends for the fetch and sets views before and after it, so callers must run it in a
     * coroutine whose dispatcher allows view updates.
     */
    suspend fun load() {
        val weatherBinding = activity.binding.weatherSection.weatherLayout
        // This is set before the fetch, so the city name stays visible even when the no-data
        // layout replaces the content.
        weatherBinding.locationText.text = activity.cityName
        // Only this fetch is moved to the IO dispatcher. A null cityId skips the repository and
        // gives null, which leads to the no-data branch.
        val current = withContext(Dispatchers.IO) {
            activity.cityId?.let { id ->
                WeatherRepository.getCurrentWeather(
                    id,
                    activity.cityNameAscii,
                    activity.lat,
                    activity.lng,
                )
            }
        }
        if (current == null) {
            weatherBinding.rlContent.isVisible = false
            weatherBinding.llNoData.isVisible = true
            // A null result is split by connectivity. With a network the service simply had
            // nothing, so a generic no-data icon and text are used; otherwise the no-network
            // message is shown.
            if (NetworkChecker.isNetworkAvailable(activity)) {
                weatherBinding.noDataIcon.setImageResource(R.drawable.ic_newspaper)
                weatherBinding.noDataText.setText(R.string.App_NoData)
            } else {
                weatherBinding.noDataIcon.setImageResource(R.drawable.ic_no_network)
                weatherBinding.noDataText.setText(R.string.App_Comment_Failed_Network)
            }
            // Returning here skips the icon, temperatures and forecast slots, which keep whatever
            // an earlier load put in them.
            return
        }

        // Both visibilities are set on every successful load because an earlier call may have left
        // the no-data layout showing.
        weatherBinding.rlContent.isVisible = true
        weatherBinding.llNoData.isVisible = false
        // The large icon is decoded from current.bigResId at a target of 104 by 105 dp, converted
        // to pixels for this screen.
        weatherBinding.weatherIcon.setImageBitmap(
            AppState.loadBitmap(
                activity,
                current.bigResId,
                ScreenUtils.dp(104f).toFloat(),
                ScreenUtils.dp(105f).toFloat(),
            ),
        )
        // With a null main block the temperature texts are left untouched, while a null weather
        // block below falls back to an empty description.
        current.main?.let {
            weatherBinding.currentTempValue.text = it.tempDes
            weatherBinding.currentTempUnit.text = WeatherConst.unit
            weatherBinding.tempRangeValue.text = it.rangTempDesOneUnit
        }
        weatherBinding.weatherDescText.text = current.weather?.getMainDesc(activity) ?: ""
        // A null cityId becomes an empty list through orEmpty, so all seven slots are then bound
        // with null.
        val forecast = activity.cityId?.let { id ->
            WeatherRepository.getNextWeather(id, activity.cityNameAscii, activity.lat, activity.lng)
        }.orEmpty()
        val size = forecast.size
        // Seven fixed slots; slots without data are bound with null.
        for (i in 0..6) {
            // With five entries, slots 0 to 4 get forecast[0] to forecast[4] and slots 5 and 6 get
            // null; entries past the seventh are never shown.
            val item = if (i < size) forecast[i] else null
            // Each branch passes the view set whose numeric suffix is one more than i, so slot 0
            // uses llWeather1, tvTime1, ivWeatherIcon1 and tvTem1.
            when (i) {
                0 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather1,
                    timeView = weatherBinding.tvTime1,
                    iconView = weatherBinding.ivWeatherIcon1,
                    tempView = weatherBinding.tvTem1,
                )

                1 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather2,
                    timeView = weatherBinding.tvTime2,
                    iconView = weatherBinding.ivWeatherIcon2,
                    tempView = weatherBinding.tvTem2,
                )

                2 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather3,
                    timeView = weatherBinding.tvTime3,
                    iconView = weatherBinding.ivWeatherIcon3,
                    tempView = weatherBinding.tvTem3,
                )

                3 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather4,
                    timeView = weatherBinding.tvTime4,
                    iconView = weatherBinding.ivWeatherIcon4,
                    tempView = weatherBinding.tvTem4,
                )

                4 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather5,
                    timeView = weatherBinding.tvTime5,
                    iconView = weatherBinding.ivWeatherIcon5,
                    tempView = weatherBinding.tvTem5,
                )

                5 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather6,
                    timeView = weatherBinding.tvTime6,
                    iconView = weatherBinding.ivWeatherIcon6,
                    tempView = weatherBinding.tvTem6,
                )

                6 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    itemView = weatherBinding.llWeather7,
                    timeView = weatherBinding.tvTime7,
                    iconView = weatherBinding.ivWeatherIcon7,
                    tempView = weatherBinding.tvTem7,
                )
            }
        }
    }
}

// The weather panel's widget rows under the names the loader reads (content, no-data layout, the seven hour slots).
private val WeatherDetailBinding.rlContent get() = contentLayout
private val WeatherDetailBinding.llNoData get() = noDataLayout
private val WeatherDetailBinding.llWeather1 get() = weatherLayout1
private val WeatherDetailBinding.llWeather2 get() = weatherLayout2
private val WeatherDetailBinding.llWeather3 get() = weatherLayout3
private val WeatherDetailBinding.llWeather4 get() = weatherLayout4
private val WeatherDetailBinding.llWeather5 get() = weatherLayout5
private val WeatherDetailBinding.llWeather6 get() = weatherLayout6
private val WeatherDetailBinding.llWeather7 get() = weatherLayout7
private val WeatherDetailBinding.tvTime1 get() = time1Text
private val WeatherDetailBinding.tvTime2 get() = time2Text
private val WeatherDetailBinding.tvTime3 get() = time3Text
private val WeatherDetailBinding.tvTime4 get() = time4Text
private val WeatherDetailBinding.tvTime5 get() = time5Text
private val WeatherDetailBinding.tvTime6 get() = time6Text
private val WeatherDetailBinding.tvTime7 get() = time7Text
/**
 * These are per-slot icons, distinct from the panel's large weatherIcon that load fills from
 * bigResId.
 */
private val WeatherDetailBinding.ivWeatherIcon1 get() = weatherIcon1
private val WeatherDetailBinding.ivWeatherIcon2 get() = weatherIcon2
private val WeatherDetailBinding.ivWeatherIcon3 get() = weatherIcon3
private val WeatherDetailBinding.ivWeatherIcon4 get() = weatherIcon4
private val WeatherDetailBinding.ivWeatherIcon5 get() = weatherIcon5
private val WeatherDetailBinding.ivWeatherIcon6 get() = weatherIcon6
private val WeatherDetailBinding.ivWeatherIcon7 get() = weatherIcon7
private val WeatherDetailBinding.tvTem1 get() = temp1Text
private val WeatherDetailBinding.tvTem2 get() = temp2Text
private val WeatherDetailBinding.tvTem3 get() = temp3Text
private val WeatherDetailBinding.tvTem4 get() = temp4Text
private val WeatherDetailBinding.tvTem5 get() = temp5Text
private val WeatherDetailBinding.tvTem6 get() = temp6Text
private val WeatherDetailBinding.tvTem7 get() = temp7Text
