package com.telrenia.android.localnews.ui.push

import ki.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the forecast of the current city.
internal class WeatherForecastLoader : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.fetchForecast(CityLocator.currentCity())
}
