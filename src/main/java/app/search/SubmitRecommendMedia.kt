package app.search

import app.network.api2.ApiCallHelper
import kotlinx.coroutines.CoroutineScope
import app.network.api2.RetryPolicy

class SubmitRecommendMedia(
    private val keyword: String?,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val executor = ApiCallHelper.executor
        val requestFlow = executor.call(block = RecommendMediaRequestBuilder(keyword))
        executor.collect(
            requestFlow,
            RetryPolicy(true, RecommendCancelFilter()),
            RecommendMediaErrorHandler(viewModel)
        ) {
            viewModel.loading.postValue(true)
        }
    }
}
