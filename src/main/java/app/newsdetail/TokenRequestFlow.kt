package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean

internal class TokenRequestFlow(private val req: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? {
        return service.getHistoryNewsList(
            hashMapOf(
                "token" to req.reqToken
            )
        )
    }
}
