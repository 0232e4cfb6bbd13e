package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the weather list of the current city.
internal class WeatherListFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.getPushTodayWeather(CityLocator.getCurrentCity())
}
