package app.search

import app.network.api2.ApiCallHelper
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig

class SubmitRecommendMedia(
    private val keyword: String,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val executor = ApiCallHelper.executor
        val requestFlow = executor.call(block = RecommendMediaRequestBuilder(keyword))
        executor.request(
            requestFlow,
            RequestConfig(true, RecommendCancelFilter()),
            RecommendMediaErrorHandler(viewModel)
        ) {
            viewModel.loading.postValue(true)
        }
    }
}
