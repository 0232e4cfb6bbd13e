/*
 * Fetches weather for the locator's current city on the IO dispatcher, with the app's error
 * handler added to the context, and posts the result to the view model's weatherInfo. postValue
 * lets this run off the main thread, and a null result is posted as is.
 */
package app.splash

import app.util.AppDispatchers
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.WeatherInfo
import city.location.CityLocator
import app.news.repository.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherLoader(private val viewModel: SplashViewModel) {
    suspend fun loadCurrentWeather() = withContext(Dispatchers.IO + AppDispatchers.errorHandler) {
        WeatherFetcher(viewModel).fetch()
    }

    class WeatherFetcher(private val viewModel: SplashViewModel) {
        suspend fun fetch() {
            val city: City = CityLocator.getCurrentCity()
            val weatherInfo: WeatherInfo? = WeatherRepository.getCurrentWeather(city)
            viewModel.weatherInfo.postValue(weatherInfo)
        }
    }

}
