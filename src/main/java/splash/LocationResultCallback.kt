package splash

import androidx.lifecycle.viewModelScope
import app.splash.SplashViewModel
import app.splash.WeatherLoader
import city.location.CityChangeListener
import city.location.CityLocator
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.launch

/**
 * The splash's locating result: stored and announced as CityChangeListener does; a city applied
 * from the device location also reloads the weather the splash shows.
 */
class LocationResultCallback(private val viewModel: SplashViewModel) : CityLocator.CityLocatorCallback {
    private val listener = CityChangeListener()

    override fun onLocationChanged(city1: City, city2: City) = listener.onLocationChanged(city1, city2)

    override fun onCityApplied(fromDeviceLocation: Boolean, city: City) {
        listener.onCityApplied(fromDeviceLocation, city)
        viewModel.viewModelScope.launch { WeatherLoader(viewModel).loadCurrentWeather() }
    }

    override fun onError(code: Int, msg: String) = listener.onError(code, msg)
}
