package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the current weather of the current city.
internal class CurWeatherFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.getCurrentWeather(CityLocator.getCurrentCity())
}
