/*
 * Error callback for local news loading. When the network is up and requestCount is below 3, it
 * launches retryLocalNews on the IO dispatcher and sets the shared retryFlag. At the limit it
 * resets requestCount instead. When offline, it marks the page's data as noNetWork.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class NoNetworkRetryHandler(
    private val viewModel: FollowNewsViewModel,
    private val page: Int,
    private val retryFlag: Ref.BooleanRef,
    private val data: NewsLiveData
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (NetworkChecker.isNetworkAvailable(NewsApplication.appContext())) {
            if (viewModel.requestCount < 3) {
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    viewModel.retryLocalNews(page)
                }
                // retryFlag is a BooleanRef shared with the caller, so setting it here tells the
                // caller that a retry was started.
                retryFlag.element = true
            } else {
                // No retry is launched; the count is reset so a later load starts fresh.
                viewModel.requestCount = 0
            }
        } else {
            data.noNetWork = true
        }

    }

}
