package app.home.jobs

import home.NewsViewModel
import kotlinx.coroutines.delay

internal suspend fun retryFollowCityNews(viewModel: NewsViewModel, city: String, cityCode: String, page: Int) {
    viewModel.retryCount++
    delay(viewModel.delayMillis)
    viewModel.fetchCityNews(city, cityCode, page)
}
