/*
 * Counts one attempt, waits the poll interval, then reloads news for the city and page.
 */
package app.home.jobs

import home.NewsViewModel
import kotlinx.coroutines.delay

internal suspend fun retryFollowCityNews(viewModel: NewsViewModel, city: String, cityCode: String, page: Int) {
    viewModel.fetchCount++
    delay(viewModel.pollIntervalMs)
    viewModel.loadNews(city, page)
}
