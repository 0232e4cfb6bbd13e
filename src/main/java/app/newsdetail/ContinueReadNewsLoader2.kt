/*
 * Collects one page of continue-reading news, drops the article already being read, and passes the
 * rest to the view model's continue list. The response token is stored in the load parameters, and
 * an empty token marks that there is no next page.
 */
package app.newsdetail

import android.text.TextUtils
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.network.api.UserServiceProvider
import kotlinx.coroutines.flow.Flow

class ContinueReadNewsLoader2(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean,
    private val news: News
) {
    suspend fun load() {
        UserServiceProvider.collect(flow, onSuccess = {
            val newList = it.list?.toMutableList()
            var newData = it
            if (newList != null) {
                // Matching is by newsId, so every entry with the current article's id is removed,
                // not only the first.
                newList.removeIf { news -> news.newsId == this@ContinueReadNewsLoader2.news.newsId }
                // Only the token and the filtered list carry over; the other fields are rebuilt as
                // zeros and empty strings.
                newData = PageResponse(it.token, newList, 0, 0L, 0L, "", 0, "")
            }
            viewModel.continueSaveList(newData, parameter)
            if (TextUtils.isEmpty(it.token)) {
                bean.hasNext = false
            }
            bean.reqToken = it.token
        })
    }
}
