/*
 * A suspend function object that returns the repository's current weather for the current city, or
 * null when there is none.
 */
package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.weather.data.WeatherInfo
import city.location.CityLocator

// Loads the current weather of the current city.
internal class CurWeatherFetcher : suspend (CoroutineScope) -> WeatherInfo? {
    /**
     * The city is looked up again on every invocation rather than kept between calls.
     */
    override suspend fun invoke(scope: CoroutineScope): WeatherInfo? =
        WeatherRepository.getCurrentWeather(CityLocator.getCurrentCity())
}
