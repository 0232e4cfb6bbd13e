/*
 * Collects a page of continue-read news from the given flow, saves it through the view model and
 * advances the paging state in loadParamBean for the next request.
 */
package app.newsdetail

import android.text.TextUtils
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.Objects

suspend fun loadContinueRead(flow: Flow<BaseResponse<PageResponse<News>?>>, news: News, viewModel: NewsDetailViewModel, parameter: ContinueNewsParameter, loadParamBean: LoadParamBean) {
    UserServiceProvider.collect(flow) {
        // Null pages are skipped, leaving news and paging state unchanged.
        if (it == null) return@collect
        news.type = NewsModel.TYPE_ELECTION_SCHEDULE
        viewModel.continueSaveList(it, parameter)
        // TextUtils.isEmpty is true for null or empty, so a missing token marks the last page.
        if (TextUtils.isEmpty(it.token)) {
            loadParamBean.hasNext = false
        }
        // The token is stored even when empty, so the next request carries the latest value.
        loadParamBean.reqToken = it.token
        Objects.toString(loadParamBean)
    }
}
