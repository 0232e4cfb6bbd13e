package app.home.jobs

import com.telrenia.android.localnews.ui.home.NewsViewModel

internal suspend fun checkDeepLink(viewModel: NewsViewModel, newsId: Long) {
    viewModel.newsLiveData.postValue(viewModel.newsRepository.getNewsById(newsId))
}
