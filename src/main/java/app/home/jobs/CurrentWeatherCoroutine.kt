package app.home.jobs

import home.MainLocalFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.LocalHomeBinding
import com.telrenia.android.localnews.jp.R
import app.news.repository.WeatherRepository
import city.location.CityLocator
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainLocalFragment.fetchCurrentCity() {
    val weatherInfo = AtomicReference<WeatherInfo?>()
    val forecastInfo = AtomicReference<ArrayList<WeatherInfo>?>()
    val binding = this.binding as LocalHomeBinding?
    val pager = binding?.viewPager
    val pos = if (binding != null && pager != null) {
        pager.currentItem
    } else {
        0
    }
    withContext(Dispatchers.IO) {
        if (pos <= 0) {
            // 定位
            val city = CityLocator.getCurrentCity()
            weatherInfo.set(WeatherRepository.getCurrentWeather(city))
            forecastInfo.set(WeatherRepository.getNextWeather(city) as ArrayList<WeatherInfo>)
        } else {
            // 订阅城市
            val weatherCodeItem = MainLocalFragment.followedCities[pos - 1]
            weatherInfo.set(WeatherRepository.getCurrentWeather(weatherCodeItem.id))
            forecastInfo.set(
                WeatherRepository.getNextWeather(weatherCodeItem.id, null, null, null) as ArrayList<WeatherInfo>
            )
        }
    }
    val list = ArrayList<WeatherInfo>().apply {
        if (forecastInfo.get()!!.size > 1) {
            addAll(forecastInfo.get()!!.subList(1, forecastInfo.get()!!.size))
        }
    }
    // 确认当前页没有滚动
    if ((this.binding as LocalHomeBinding?)?.viewPager?.currentItem == pos) {
        (this.binding as LocalHomeBinding?)?.apply {
            weatherInfo.get()?.let { info ->
                tvTemp.text = info.tempDeskWidget
                ivWeather.setImageResource(info.resId)
            }
        }
    }
}

/** The weather icon and temperature of the header's weather box (ll_weather). */
private val LocalHomeBinding.ivWeather: AppCompatImageView get() = llWeather.findViewById(R.id.iv_weather)
private val LocalHomeBinding.tvTemp: AppCompatTextView get() = llWeather.findViewById(R.id.tv_temp)
