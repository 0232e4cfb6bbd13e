/*
 * Builds the latest-news request for a NewsApiService and returns the service's flow directly.
 * Page and maxTime come from the load parameters, page size is fixed at 20, and NEED_HOT_FLAG is
 * passed as the third argument.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.NEED_HOT_FLAG
import com.telrenia.android.localnews.network.req.NewestReq

class NewestRequestFlow(private val bean: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
  override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
    return service.getLatestNews(NewestReq(bean.page, 20, NEED_HOT_FLAG, bean.maxTime))
  }
}
