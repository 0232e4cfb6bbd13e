package app.newsdetail

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.NewestReq

class NewestRequestFlow(private val bean: LoadParamBean) : Lambda<Any?>(1), Function1<NewsApiService, Any?> {
  override fun invoke(p1: NewsApiService): Any? {
    // Page size is fixed at 20; page and maxTime come from the bean.
    return p1.getLatestNews(NewestReq(bean.page, 20, 1, bean.maxTime))
  }
}
