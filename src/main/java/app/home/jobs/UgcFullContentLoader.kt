package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.RequestOptions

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

        viewModel.loading.postValue(true)
        val service = UserServiceProvider.userService
        service.request(
            requestFlow = service.requestFlow(
                block = UgcContentRequest(newsId)
            ),
            requestOptions = RequestOptions(
                enableFlowCatch = true,
                cancelPredicate = UgcCancelFilter()
            ),
            exceptionHandler = UgcErrorHandler(viewModel),
            successHandler = UgcNewsFetcher(viewModel)
        )
    }
}
