package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean

class TokenRequestBlock(private val bean: LoadParamBean) : Function1<NewsApiService, Any?> {
    override fun invoke(service: NewsApiService): Any? {
        val params = HashMap<String, Any>()
        params["token"] = bean.reqToken
        return service.getElectionScheduleNews(params)
    }
}
