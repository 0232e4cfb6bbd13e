/*
 * Wraps a city-news request as a function object: given a NewsApiService, it passes the stored
 * CityNewsReq to getCityNews and returns that call's flow of paged News responses unchanged.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.CityNewsReq

class CityNewsRequest(private val req: CityNewsReq) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return it.getCityNews(req)
    }
}
