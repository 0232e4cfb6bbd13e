/*
 * Requests popup recommendations of the FIRST_BOOT_FORYOU type, passing 0L, 0 and null for the
 * other fields, and returns the service result untyped.
 */
package app.home.jobs

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType

internal object PopRecommendRequestBuilder : Function1<NewsApiService, Any?> {
    override fun invoke(requestFlow: NewsApiService): Any? {
        return requestFlow.getPopupRecommendNews(
            PopRecommendNewsReq(
                0L,
                0,
                PopRecommendType.FIRST_BOOT_FORYOU.type,
                null
            )
        )
    }
}
