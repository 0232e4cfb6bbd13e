package app.widget

import com.telrenia.android.localnews.weather.data.WeatherInfo
import city.location.CityLocator
import app.news.repository.WeatherRepository

/**
 * Fetches weather for whichever city CityLocator currently reports.
 */
internal suspend fun awaitWeather(): WeatherInfo? {
    val currentCity = CityLocator.getCurrentCity()
    return WeatherRepository.getWeatherForCity(currentCity, "Local")
}
