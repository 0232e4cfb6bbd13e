/*
 * A suspend function object that looks up the current city on each call and returns the
 * repository's list of today's push weather for it. The list is non-null but may be empty.
 */
package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.weather.data.WeatherInfo
import city.location.CityLocator

// Loads the weather list of the current city.
internal class WeatherListFetcher : suspend (CoroutineScope) -> List<WeatherInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<WeatherInfo> =
        WeatherRepository.getPushTodayWeather(CityLocator.getCurrentCity())
}
