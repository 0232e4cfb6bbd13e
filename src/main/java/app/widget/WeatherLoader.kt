/*
 * Fetches weather for the user's current city from WeatherRepository, passing "Local" as the
 * second argument.
 */
package app.widget

import city.location.CityLocator
import app.news.repository.WeatherRepository

class WeatherLoader: suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val weatherRepository = WeatherRepository.Companion

        // 然后尝试获取用户当前位置
        val userCity = CityLocator.Companion.getCurrentCity()
        return weatherRepository.getWeatherForCity(
            userCity,
            "Local"
        )
    }
}
