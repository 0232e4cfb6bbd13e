/*
 * Collects a continue-reading response flow and passes each non-null page to
 * ContinueReadPageUpdater. The updater first stores the page through the view model's continue
 * list. It then copies the page token into the paging bean so the next request carries it.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import android.text.TextUtils
import java.util.Objects

class ContinueReadLoader4(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>?>>,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean
) {

    suspend fun run() {
        UserServiceProvider.collect(
            responseFlow, onSuccess = { page ->
                // The election lists may answer without a page.
                if (page != null) ContinueReadPageUpdater(viewModel, continueParameter, loadParam).invoke(page)
            }
        )
    }

    class ContinueReadPageUpdater(
        private val viewModel: NewsDetailViewModel,
        private val parameter: ContinueNewsParameter,
        private val bean: LoadParamBean
    ) {
        suspend fun invoke(page: PageResponse<News>) {
            viewModel.continueSaveList(page, parameter)
            // TextUtils.isEmpty treats a null token like an empty one, and either marks the last
            // page. reqToken is still overwritten below, so it then holds that null or empty
            // token.
            if (TextUtils.isEmpty(page.token)) {
                bean.hasNext = false
            }
            bean.reqToken = page.token
            Objects.toString(bean)
        }
    }
}
