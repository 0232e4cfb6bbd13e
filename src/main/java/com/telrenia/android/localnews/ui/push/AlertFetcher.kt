/*
 * A suspend function object that takes a coroutine scope and returns the weather alert from the
 * repository, which may be null.
 */
package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.weather.data.WeatherAlert

// Loads the weather alerts.
internal class AlertFetcher : suspend (CoroutineScope) -> WeatherAlert? {
    override suspend fun invoke(scope: CoroutineScope): WeatherAlert? = WeatherRepository.getWeatherAlert()
}
