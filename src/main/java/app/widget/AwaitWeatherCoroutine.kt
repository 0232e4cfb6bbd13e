/*
 * Looks up the current city through CityLocator and returns WeatherRepository's weather for it,
 * which may be null.
 */
package app.widget

import com.telrenia.android.localnews.weather.data.WeatherDetail
import city.location.CityLocator
import app.news.repository.WeatherRepository

internal suspend fun awaitWeather(): WeatherDetail? {
    val currentCity = CityLocator.getCurrentCity()
    return WeatherRepository.getWeatherForCity(currentCity, "Local")
}
