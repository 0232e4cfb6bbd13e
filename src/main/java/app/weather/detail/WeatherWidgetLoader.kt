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

    suspend fun load() {
        val weatherBinding = (activity.getBinding() as WeatherDetailBinding).weatherSection.binding
        weatherBinding.locationText.text = activity.cityName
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
            if (NetworkChecker.isNetworkAvailable(activity)) {
                weatherBinding.noDataIcon.setImageResource(R.drawable.ic_newspaper)
                weatherBinding.noDataText.setText(R.string.App_NoData)
            } else {
                weatherBinding.noDataIcon.setImageResource(R.drawable.ic_no_network)
                weatherBinding.noDataText.setText(R.string.App_Comment_Failed_Network)
            }
            return
        }

        weatherBinding.rlContent.isVisible = true
        weatherBinding.llNoData.isVisible = false
        weatherBinding.weatherIcon.setImageBitmap(
            AppState.loadBitmap(
                activity,
                current.bigResId,
                ScreenUtils.dp(104f),
                ScreenUtils.dp(105f),
            ),
        )
        current.main?.let {
            weatherBinding.currentTempValue.text = it.tempDes
            weatherBinding.currentTempUnit.text = WeatherConst.getUnit()
            weatherBinding.tempRangeValue.text = it.rangTempDesOneUnit
        }
        weatherBinding.weatherDescText.text = current.weather?.getMainDesc(activity) ?: ""
        val forecast = activity.cityId?.let { id ->
            WeatherRepository.getNextWeather(id, activity.cityNameAscii, activity.lat, activity.lng)
        }.orEmpty()
        val size = forecast.size
        // Seven fixed slots; slots without data are bound with null.
        for (i in 0..6) {
            val item = if (i < size) forecast[i] else null
            when (i) {
                0 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather1,
                    layoutTime = weatherBinding.tvTime1,
                    layoutIcon = weatherBinding.ivWeatherIcon1,
                    layoutTemp = weatherBinding.tvTem1,
                )

                1 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather2,
                    layoutTime = weatherBinding.tvTime2,
                    layoutIcon = weatherBinding.ivWeatherIcon2,
                    layoutTemp = weatherBinding.tvTem2,
                )

                2 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather3,
                    layoutTime = weatherBinding.tvTime3,
                    layoutIcon = weatherBinding.ivWeatherIcon3,
                    layoutTemp = weatherBinding.tvTem3,
                )

                3 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather4,
                    layoutTime = weatherBinding.tvTime4,
                    layoutIcon = weatherBinding.ivWeatherIcon4,
                    layoutTemp = weatherBinding.tvTem4,
                )

                4 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather5,
                    layoutTime = weatherBinding.tvTime5,
                    layoutIcon = weatherBinding.ivWeatherIcon5,
                    layoutTemp = weatherBinding.tvTem5,
                )

                5 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather6,
                    layoutTime = weatherBinding.tvTime6,
                    layoutIcon = weatherBinding.ivWeatherIcon6,
                    layoutTemp = weatherBinding.tvTem6,
                )

                6 -> activity.bindHourItem(
                    index = i,
                    info = item,
                    layoutContent = weatherBinding.llWeather7,
                    layoutTime = weatherBinding.tvTime7,
                    layoutIcon = weatherBinding.ivWeatherIcon7,
                    layoutTemp = weatherBinding.tvTem7,
                )
            }
        }
    }
}
