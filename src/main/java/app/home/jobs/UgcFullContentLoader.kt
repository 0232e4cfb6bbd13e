/*
 * Loads one UGC item for NoticeViewModel. It serves the repository copy when one is present and
 * otherwise requests the item, leaving UgcNewsFetcher and UgcErrorHandler to settle the result.
 */
package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy

class UgcFullContentLoader(
    private val viewModel: NoticeViewModel,
    private val newsId: Long
) {
    suspend fun load() {
        val cached = viewModel.repository.getNewsById(newsId)
        if (cached != null) {
            viewModel.newsLiveData.postValue(cached)
            return
        }

        // Loading is raised only on the network path, and both callbacks reset it to false.
        viewModel.loading.postValue(true)
        val service = UserServiceProvider
        service.collect(
            service.requestFlow(
                request = UgcContentRequest(newsId)
            ),
            retryPolicy = RetryPolicy(
                true,
                UgcCancelFilter()
            ),
            onError = UgcErrorHandler(viewModel),
            onSuccess = UgcNewsFetcher(viewModel)
        )
    }
}
