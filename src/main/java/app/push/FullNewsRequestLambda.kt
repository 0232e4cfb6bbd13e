/*
 * Given a NewsApiService, requests the news info for the stored newsId through a FullNewsReq and
 * returns the result unchanged.
 */
package app.push

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq
import kotlin.jvm.internal.Lambda

class FullNewsRequestLambda(@JvmField val newsId: Long) : Lambda<Any?>(1), (NewsApiService) -> Any? {
    override fun invoke(p1: NewsApiService): Any? {
        return p1.getNewsInfo(FullNewsReq(newsId))
    }
}
