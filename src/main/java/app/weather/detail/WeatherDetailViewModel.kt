/*
 * Holds the detail screen's weather as LiveData. One background coroutine fills it from
 * WeatherRepository in a fixed order: current conditions, then the getNextWeather list, then
 * today's list, all for the same city id, ASCII name and coordinates.
 */
package app.weather.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.home.jobs.FollowViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppDispatchers
import app.news.repository.WeatherRepository

class WeatherDetailViewModel : FollowViewModel() {

    val currentWeather = MutableLiveData<WeatherInfo>()
    val forecast = MutableLiveData<List<WeatherInfo>>()
    val hourlyForecast = MutableLiveData<List<WeatherInfo>>()
    val news = MutableLiveData<News>()

    fun requestWeather(cityId: String, cityNameAscii: String?, lat: Double?, lng: Double?) {
        viewModelScope
            .launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                val current = WeatherRepository.getCurrentWeather(cityId, cityNameAscii, lat, lng)
                // A null current or an empty forecast leaves the previous LiveData value in place.
                if (current != null) {
                    currentWeather.postValue(current)
                }
                val forecast = WeatherRepository.getNextWeather(cityId, cityNameAscii, lat, lng)
                if (forecast.isNotEmpty()) {
                    // This is qualified because the local forecast shadows the property.
                    this@WeatherDetailViewModel.forecast.postValue(forecast)
                }
                val hourly = WeatherRepository.getTodayWeather(cityId, cityNameAscii, lat, lng)
                // Unlike the other two, today's list is posted even when it is empty, replacing an
                // earlier list.
                hourlyForecast.postValue(hourly)
            }
    }
}
