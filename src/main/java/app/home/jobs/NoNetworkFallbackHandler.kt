/*
 * Handles a failed headlines request. While the view model's pendingCount is below 3, it
 * relaunches retryHeadLinesNews on the IO dispatcher with the shared error handler. At that limit
 * it resets the count and then chooses a fallback based on retryCount.
 */
package app.home.jobs

import home.NewsViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.NewsLiveData
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NoNetworkFallbackHandler(
    private val viewModel: NewsViewModel,
    private val retryCount: Int,
    private val liveData: NewsLiveData,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Retry until three attempts have been made, then fall back
        if (viewModel.pendingCount < 3) {
            viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                viewModel.retryHeadLinesNews(retryCount)
            }
        } else {
            viewModel.pendingCount = 0
            // Only retryCount 1 sets both no-network flags and runs HeadLinesNewsUpdater. Any
            // other value marks a first load and posts an empty list.
            if (retryCount == 1) {
                liveData.noNetWork = true
                liveData.notifyNoNetwork = true
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    HeadLinesNewsUpdater(viewModel, liveData).update()
                }
            } else {
                viewModel.headlinesFirstLoad = true
                liveData.news = ArrayList()
                viewModel.headlinesLiveData.postValue(liveData)
            }
        }
    }
}
