package app.home.jobs

import com.telrenia.android.localnews.ui.home.NewsViewModel
import kotlinx.coroutines.delay

internal suspend fun retryFollowCityNews(viewModel: NewsViewModel, city: String, cityCode: String, page: Int) {
    viewModel.retryCount++
    delay(viewModel.delayMillis)
    viewModel.fetchCityNews(city, cityCode, page)
}
