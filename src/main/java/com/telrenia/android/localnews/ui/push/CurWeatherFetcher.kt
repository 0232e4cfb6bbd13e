package com.telrenia.android.localnews.ui.push

import ki.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the current weather of the current city.
internal class CurWeatherFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.fetchCurrentWeather(CityLocator.currentCity())
}
