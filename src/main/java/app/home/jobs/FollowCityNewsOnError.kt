/*
 * Handles a failed follow-city news fetch. While viewModel.fetchCount is below 3 it launches
 * retryFollowCityNews on the IO dispatcher. Once that limit is reached it resets the count and
 * falls back: page 0 reads the local database, and later pages call getCityNewsFromNetWork.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FollowCityNewsOnError(
    private val viewModel: FollowNewsViewModel,
    private val cityName: String,
    private val cityCode: String,
    private val page: Int,
    private val data: NewsLiveData
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Counts 0, 1 and 2 retry, and 3 or more fall back; FollowCityNewsPageHandler also resets
        // the count to 0 on success.
        if (viewModel.fetchCount < 3) {
            viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                retryFollowCityNews(viewModel, cityName, cityCode, page)
            }
        } else {
            // The count is reset so the next load starts with a fresh retry budget.
            viewModel.fetchCount = 0
            if (page == 0) {
                // Both flags mark the first page as offline data before the local read fills it.
                data.notifyNoNetwork = true
                data.noNetWork = true
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    viewModel.getNewsByLocalDatabase(cityCode, data)
                }
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    viewModel.getCityNewsFromNetWork(cityCode, data)
                }
            }
        }
    }

}
