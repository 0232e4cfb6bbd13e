/*
 * Request block for popup recommendations: it calls getPopupRecommendNews with a
 * PopRecommendNewsReq built from 0L, 0 and the constructor's scene, and returns the resulting flow
 * of news pages.
 */
package app.callbacks

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq

internal class PopRecommendRequest(private val scene: Int) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> = it.getPopupRecommendNews(
        PopRecommendNewsReq(0L, 0, scene)
    )
}
