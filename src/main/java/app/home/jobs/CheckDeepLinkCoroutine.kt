package app.home.jobs

import home.NewsViewModel

internal suspend fun checkDeepLink(viewModel: NewsViewModel, newsId: Long) {
    viewModel.newsLiveData.postValue(viewModel.newsRepository.getNewsById(newsId))
}
