/*
 * Fetches news by id and posts the result to the detail LiveData.
 */
package app.home.jobs

import home.NewsViewModel

internal suspend fun checkDeepLink(viewModel: NewsViewModel, newsId: Long) {
    viewModel.newsDetailLiveData.postValue(viewModel.repository.getNewsById(newsId))
}
