/*
 * Collects one page of continued-reading news from the supplied flow. On success it hands the page
 * to the view model and stores the response's paging token in the shared load parameters, so the
 * next request can continue from it.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import android.text.TextUtils
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.network.api2.ApiCallHelper
import kotlinx.coroutines.flow.Flow
import java.util.Objects

internal class ContinueReadLoader2(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean
) {
    suspend operator fun invoke() {
        UserServiceProvider.collect(
            responseFlow,
            onSuccess = { resp ->
                viewModel.continueSaveList(resp, parameter)
                if (TextUtils.isEmpty(resp.token)) {
                    // hasNext is cleared when the token is null or empty, because
                    // TextUtils.isEmpty treats both cases alike.
                    loadParam.hasNext = false
                }
                loadParam.reqToken = resp.token
                Objects.toString(loadParam)
            }
        )
    }
}
