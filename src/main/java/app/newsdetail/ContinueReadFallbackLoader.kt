/*
 * Collects one page of continue-reading news from the flow and saves it through the view model as
 * a continue record. On page index 0 it also picks out a news item whose push group is 4. The
 * response token is stored in the load parameters for the next request, and an empty token ends
 * paging.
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

class ContinueReadFallbackLoader(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val pageIndex: Int,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val refresh: Boolean,
    private val bean: LoadParamBean,
    private val reqToken: String?
) {
    suspend fun load() {
        UserServiceProvider.collect(flow, onSuccess = {
            var pushNews: News? = null
            if (pageIndex == 0) {
                it.list?.forEach { news ->
                    if (news.pushGroup == 4) {
                        // Later matches overwrite earlier ones, so the last item in the list with
                        // push group 4 is the one passed on.
                        pushNews = news
                    }
                }
            }
            viewModel.saveListAsContinueRecord(it, parameter, pushNews, refresh)
            if (TextUtils.isEmpty(it.token)) {
                bean.hasNext = false
            }
            bean.reqToken = it.token
        })
    }
}
