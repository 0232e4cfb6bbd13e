/*
 * Fills the weather widget preview inside AddWeatherDeskWidgetTipPop with the current weather and
 * seven forecast slots for the popup's city. run fetches the current weather on the IO dispatcher,
 * using the popup's city id, name and coordinates. A null result switches to the default image and
 * a no-data panel whose icon and text depend on network availability, and run stops there.
 * Otherwise it shows the content, large icon, temperatures and description, then passes each
 * forecast entry to the popup's bindWeatherItem along with that slot's views.
 */
package app.popup

import android.view.View
import app.widget.AppState
import city.location.CityLocator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dispatch.ScreenUtils
import app.network.api2.NetworkChecker
import app.news.repository.WeatherRepository

class WeatherWidgetInfoJob(private val popup: AddWeatherDeskWidgetTipPop) {
    suspend fun run() {
        val widgetBinding = popup.binding.widgetBinding
        // The location label is set before the fetch, so it is filled even when no weather data
        // comes back.
        widgetBinding.locationText.text = CityLocator.getDisplayCityName2()
        val weatherModel = withContext(Dispatchers.IO) {
            WeatherRepository.getCurrentWeather(
                popup.cityId, popup.cityName, popup.latitude, popup.longitude
            )
        }
        // Without current weather there is no forecast binding either: the method returns before
        // getNextWeather is called.
        if (weatherModel == null) {
            widgetBinding.root.visibility = View.GONE
            popup.binding.clDefImg.visibility = View.VISIBLE
            widgetBinding.rlContent.visibility = View.GONE
            widgetBinding.llNoData.visibility = View.VISIBLE
            // The network check only chooses the message: a connected device gets the no-data
            // text, an offline one the network-failure text.
            if (NetworkChecker.isNetworkAvailable(popup.hostActivity)) {
                widgetBinding.noDataIcon.setImageResource(R.drawable.ic_newspaper)
                widgetBinding.noDataText.setText(R.string.App_NoData)
            } else {
                widgetBinding.noDataIcon.setImageResource(R.drawable.ic_no_network)
                widgetBinding.noDataText.setText(R.string.App_Comment_Failed_Network)
            }
            return
        }
        // Each visibility here is the reverse of the no-data case, so a later successful run
        // replaces an earlier empty state.
        widgetBinding.root.visibility = View.VISIBLE
        popup.binding.clDefImg.visibility = View.GONE
        widgetBinding.rlContent.visibility = View.VISIBLE
        widgetBinding.llNoData.visibility = View.GONE

        // current weather
        val bigIconUrl = weatherModel.bigResId
        // The icon is decoded at 104 by 105 dp, converted to pixels for the screen density.
        val bigIcon = AppState.loadBitmap(
            popup.hostActivity, bigIconUrl, ScreenUtils.dpToPx(104f).toFloat(), ScreenUtils.dpToPx(105f).toFloat()
        )
        widgetBinding.weatherIcon.setImageBitmap(bigIcon)

        val weatherMain = weatherModel.main
        // Without main data, the temperature fields keep whatever text they already held.
        if (weatherMain != null) {
            widgetBinding.currentTempValue.text = weatherMain.tempDes
            widgetBinding.currentTempUnit.text = WeatherConst.unit
            widgetBinding.tempRangeValue.text = weatherMain.rangTempDesOneUnit
        }

        // A missing weather entry or description leaves the text empty.
        widgetBinding.weatherDescText.text = weatherModel.weather?.getMainDesc(popup.hostActivity) ?: ""


        // bind the forecast items
        val weatherList = WeatherRepository.getNextWeather(
            popup.cityId, popup.cityName, popup.latitude, popup.longitude
        ) as ArrayList<WeatherInfo>
        val size = weatherList.size
        // Always seven slots, matched to the seven view groups. Slots past the end of the list get
        // null, so a list of 5 entries gives null to indexes 5 and 6, and entries past index 6 are
        // not shown.
        for (index in 0..6) {
            val data = if (index < size) weatherList[index] else null
            when (index) {
                0 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather1, widgetBinding.tvTime1,  widgetBinding.ivWeatherIcon1, widgetBinding.tvTem1
                )

                1 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather2, widgetBinding.tvTime2,  widgetBinding.ivWeatherIcon2, widgetBinding.tvTem2
                )

                2 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather3, widgetBinding.tvTime3,  widgetBinding.ivWeatherIcon3, widgetBinding.tvTem3
                )

                3 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather4, widgetBinding.tvTime4,  widgetBinding.ivWeatherIcon4, widgetBinding.tvTem4
                )

                4 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather5, widgetBinding.tvTime5,  widgetBinding.ivWeatherIcon5, widgetBinding.tvTem5
                )

                5 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index, data, widgetBinding.llWeather6, widgetBinding.tvTime6,   widgetBinding.ivWeatherIcon6, widgetBinding.tvTem6
                )

                6 -> AddWeatherDeskWidgetTipPop.bindWeatherItem(
                    popup, index,data, widgetBinding.llWeather7, widgetBinding.tvTime7,  widgetBinding.ivWeatherIcon7, widgetBinding.tvTem7
                )
            }
        }
    }

}
