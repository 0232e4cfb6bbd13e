package app.newsdetail

import android.text.TextUtils
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects one page of continue-reading news, saves it through the view model and updates the
 * paging state in loadParamBean from the page token.
 */
private suspend fun loadContinueReadNews(
    response: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    continueParam: ContinueNewsParameter,
    loadParamBean: LoadParamBean
) {
    UserServiceProvider.collect(
        response,
        onSuccess = {
            viewModel.continueSaveList(it, continueParam)
            if (TextUtils.isEmpty(it.token)) {
                loadParamBean.hasNext = false
            }
            loadParamBean.reqToken = it.token
            loadParamBean.toString()
        }
    )
}
