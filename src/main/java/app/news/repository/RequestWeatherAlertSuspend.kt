/*
 * Suspending wrapper that fetches weather alerts for a request through NewsApiService.
 */
package app.news.repository

import app.network.api.NewsApiService
import com.telrenia.android.localnews.weather.req.WeatherReq

private suspend fun NewsApiService.requestWeatherAlertSuspend(req: WeatherReq) = getWeatherAlerts(req)
