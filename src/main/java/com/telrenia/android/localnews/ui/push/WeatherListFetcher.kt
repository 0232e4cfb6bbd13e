package com.telrenia.android.localnews.ui.push

import ki.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the weather list of the current city.
internal class WeatherListFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.fetchWeatherList(CityLocator.currentCity())
}
