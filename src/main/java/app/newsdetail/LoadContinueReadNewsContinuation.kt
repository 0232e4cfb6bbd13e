/*
 * Collects responses for continue-reading news from the given flow. Each one is handed to the view
 * model for saving, and the paging bean is updated for the next request.
 */
package app.newsdetail

import android.text.TextUtils
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class LoadContinueReadNewsContinuation(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) {
    suspend fun run() {
        // the two optional parameters between the flow and the callback keep their defaults
        UserServiceProvider.collect(flow) { response ->
            viewModel.continueSaveList(response, parameter)
            // A null or empty token means there is no further page, so hasNext is cleared. The
            // token is still copied into reqToken either way.
            if (TextUtils.isEmpty(response.token)) {
                bean.hasNext = false
            }
            bean.reqToken = response.token
            bean.toString()
        }
    }
}
