package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageReq

class PageLoadRequest(private val params: LoadParamBean) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Page size is fixed at 20; only the page number comes from params.
        return (p1 as NewsApiService).getFollowedNews(PageReq(this.params.page, 20))
    }
}
