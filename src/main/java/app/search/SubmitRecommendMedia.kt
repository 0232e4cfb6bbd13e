/*
 * Sends a recommend-media request for a keyword through UserServiceProvider, collecting it with a
 * retry policy, a cancel filter and an error handler. The trailing collect block posts true to the
 * view model's loading.
 */
package app.search

import app.network.api.UserServiceProvider
import kotlinx.coroutines.CoroutineScope
import app.network.api2.RetryPolicy

class SubmitRecommendMedia(
    private val keyword: String?,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val executor = UserServiceProvider
        val requestFlow = executor.requestFlow(request = RecommendMediaRequestBuilder(keyword))
        executor.collect(
            requestFlow,
            RetryPolicy(true, RecommendCancelFilter()),
            RecommendMediaErrorHandler(viewModel)
        ) {
            viewModel.loading.postValue(true)
        }
    }
}
