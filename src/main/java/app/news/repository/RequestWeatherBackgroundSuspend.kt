/*
 * Suspending wrapper that fetches weather backgrounds from NewsApiService without arguments.
 */
package app.news.repository

import app.network.api.NewsApiService

private suspend fun NewsApiService.requestWeatherBackgroundSuspend() = getWeatherBackgrounds()
