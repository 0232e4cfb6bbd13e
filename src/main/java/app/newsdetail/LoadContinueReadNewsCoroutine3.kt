/*
 * Passes each page result from the flow into the view model's continue-reading list, then stores
 * that page's token on the request bean for the next load.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

suspend fun loadContinueReadNewsCoroutine3(
    flow: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    bean: LoadParamBean
) {
    UserServiceProvider.collect(flow) { result: PageResponse<News> ->
        viewModel.continueSaveList(result, parameter)
        bean.reqToken = result.token
        // An empty returned token sets hasNext to false, and any non-empty token keeps it true.
        bean.hasNext = bean.reqToken.isNotEmpty()
        return@collect
    }
}
