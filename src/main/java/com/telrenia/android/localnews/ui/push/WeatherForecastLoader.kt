package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import city.location.CityLocator

// Loads the forecast of the current city.
internal class WeatherForecastLoader : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        WeatherRepository.getNextWeather(CityLocator.getCurrentCity())
}
