/*
 * Loads the next page of continue-reading news. The given response flow goes to
 * ApiCallHelper.executeWithDefaults, with ContinueReadPageFetcher as the success callback. That
 * callback saves the page to the view model and moves the paging token in the LoadParamBean passed
 * in here.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ContinueReadNewsLoader3(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>?>,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean
) {
    suspend fun load() {
        val userServiceProvider = UserServiceProvider
        val onSuccess = ContinueReadPageFetcher(viewModel, continueParameter, loadParam)
        ApiCallHelper.executeWithDefaults(
            userServiceProvider,
            responseFlow,
            null,
            null,
            onSuccess
        )
    }
}
