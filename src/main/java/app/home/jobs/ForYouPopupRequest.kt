/*
 * Builds the For You popup call: given the API service, it sends a PopRecommendNewsReq with fixed
 * zero values and the FORYOU recommend type. It is an object because it holds no state and every
 * call produces the same request.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.flow.Flow

internal object ForYouPopupRequest : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(newsApi: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return newsApi.getPopupRecommendNews(
            PopRecommendNewsReq(
                0.toLong(),
                0,
                PopRecommendType.FORYOU.type
            )
        )
    }
}
