package com.telrenia.android.localnews.ui.push

import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope

// Loads the weather alerts.
internal class AlertFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = WeatherRepository.getWeatherAlert()
}
