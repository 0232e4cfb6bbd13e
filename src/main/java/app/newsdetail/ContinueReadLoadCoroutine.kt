/*
 * Collects continue-reading news pages and advances the shared paging state: each emitted page
 * goes to the view model's continueSaveList with the parameter, then param.page moves to that
 * page's nextPage.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ContinueReadLoadCoroutine(
    private val response: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel, private val parameter: ContinueNewsParameter,
    private val param: LoadParamBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserServiceProvider.collect(response) {
            viewModel.continueSaveList(it, parameter)
            // A nextPage equal to the page just requested ends paging, e.g. page 3 returning
            // nextPage 3 sets hasNext to false.
            if (param.page == it.nextPage) {
                param.hasNext = false
            }
            param.page = it.nextPage
            param.toString()

        }
    }
}
