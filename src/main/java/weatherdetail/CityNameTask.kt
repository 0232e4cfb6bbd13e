package weatherdetail

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the city name WeatherDetailActivity.loadCityName looked up (on the main thread); an empty name keeps the old one. */
class CityNameTask(private val name: String, private val activity: WeatherDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (name.isEmpty() || activity.isFinishing) return
        activity.cityName = name
        activity.binding.tvLocation.text = name
    }
}
