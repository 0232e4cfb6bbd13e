/*
 * Builds the latest-news request flow. The constructor's page and sinceTime go into a NewestReq
 * together with the constant 20 and NEED_HOT_FLAG. The flow from getLatestNews is returned
 * unchanged.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NEED_HOT_FLAG

internal class NewestNewsRequestBuilder(private val page: Int, private val sinceTime: Long) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(requestFlow: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return requestFlow.getLatestNews(
            NewestReq(
                page,
                20,
                NEED_HOT_FLAG,
                sinceTime
            )
        )
    }
}
