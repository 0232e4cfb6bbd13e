/*
 * Runs one news search page. It builds the search request from the view model's state and hands it
 * to UserServiceProvider together with a retry policy, an error handler and a page collector. The
 * error handler and the collector share one fresh NewsLiveData.
 */
package app.search

import com.telrenia.android.localnews.model.NewsLiveData
import app.network.api.UserServiceProvider
import kotlinx.coroutines.CoroutineScope
import app.network.api2.RetryPolicy

class GetSearchNewsCoroutine(
    val isTagSearch: Boolean,
    val viewModel: SearchViewModel,
    val keyword: String,
    val isRefresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This holder is new for each run, and VideoErrorHandler and SearchNewsPageCollector both
        // write into this same instance.
        val data = NewsLiveData(ArrayList(), 0)
        val requester = UserServiceProvider
        val flow = requester.requestFlow(request = SearchNewsRequestBuilder(isTagSearch, viewModel, keyword))
        val config = RetryPolicy(true, VideoCancellationCheck())
        val errorHandler = VideoErrorHandler(data, viewModel)
        val collector = SearchNewsPageCollector(viewModel, data, isRefresh, keyword)
        requester.collect(flow, config, errorHandler, collector)
    }
}
