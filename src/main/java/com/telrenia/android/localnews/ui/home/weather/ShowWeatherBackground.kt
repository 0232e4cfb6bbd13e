package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.news.repository.WeatherRepository
import app.weather.detail.loadBackgroundJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WeatherDetailActivity.showWeatherBackground(
    info: WeatherInfo,
) {
    info.weather?.description?.let {
        fetchCityData(it, info.isNightBackgroundFromNet)
    }
}

/** The background picture of the weather [code] (day or night) from the server's list, drawn behind the hourly forecast. */
suspend fun WeatherDetailActivity.fetchCityData(code: String, night: Boolean) {
    val url = WeatherRepository.getWeatherBackground(code, night) ?: return
    withContext(Dispatchers.Main) { loadBackgroundJob(url, this@fetchCityData) }
}

/** Shows the current weather's background picture (run on the IO dispatcher). */
class WeatherInfoTask(val info: WeatherInfo, val activity: WeatherDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.showWeatherBackground(info)
}
