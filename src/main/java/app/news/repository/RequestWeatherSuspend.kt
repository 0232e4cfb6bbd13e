/*
 * Suspending wrapper that fetches weather detail for the given request.
 */
package app.news.repository

import app.network.api.NewsApiService
import com.telrenia.android.localnews.weather.req.WeatherReq

private suspend fun NewsApiService.requestWeatherSuspend(req: WeatherReq) = getWeatherDetail(req)
