package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean

internal class ForyouNewsRequestFlow(
    private val tagId: String,
    private val req: Int,
    private val loadParam: LoadParamBean
) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? {
        return service.getForYouNewsList(
            ForyouNewsReq(tagId, req, loadParam.reqToken)
        )
    }
}
