/*
 * Builds a category-news request from the news item's categoryId and the load parameters'
 * reqToken, then returns the service's getCategoryNews flow. Unlike the paged requests, no page
 * number or page size is sent.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PreferenceNewsReq

class PreferenceRequestFlow(private val news: News, private val bean: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
  override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
    val req =
      PreferenceNewsReq(news.categoryId, bean.reqToken)
    req.toString()
    return service.getCategoryNews(req)
  }
}
