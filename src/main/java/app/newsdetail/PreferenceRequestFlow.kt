package app.newsdetail

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PreferenceNewsReq

class PreferenceRequestFlow(private val news: News, private val bean: LoadParamBean) : Lambda<Any?>(1), Function1<NewsApiService, Any?> {
  override fun invoke(p1: NewsApiService): Any? {
    val req =
      PreferenceNewsReq(news.categoryId, bean.reqToken)
    req.toString()
    return p1.getCategoryNews(req)
  }
}
