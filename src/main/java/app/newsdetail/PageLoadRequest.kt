/*
 * Loads one page of followed news. Only the page number is taken from the load parameters, and the
 * request always asks for 20 items per page; no other field of the parameters is sent.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class PageLoadRequest(private val params: LoadParamBean) :
    (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {

    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return service.getFollowedNews(PageReq(this.params.page, 20))
    }
}
