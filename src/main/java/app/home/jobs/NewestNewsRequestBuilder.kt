package app.home.jobs

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.NewestReq

/**
 * Requests the latest news for page and sinceTime; the other two fields are always 20 and 1.
 */
internal class NewestNewsRequestBuilder(private val page: Int, private val sinceTime: Long) : Function1<NewsApiService, Any?> {
    override fun invoke(requestFlow: NewsApiService): Any? {
        return requestFlow.getLatestNews(
            NewestReq(
                page,
                20,
                1,
                sinceTime
            )
        )
    }
}
