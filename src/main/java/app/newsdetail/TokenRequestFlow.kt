/*
 * Wraps a history news request as a function of the API service, sending a one-entry map whose
 * "token" key holds the current reqToken. The token is read on each invoke, so repeated calls
 * follow paging as the token changes.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean

internal class TokenRequestFlow(private val req: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return service.getHistoryNewsList(
            hashMapOf(
                "token" to req.reqToken
            )
        )
    }
}
