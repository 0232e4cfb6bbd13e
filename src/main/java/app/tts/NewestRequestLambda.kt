/*
 * A function object that maps a NewsApiService to its getNewestNews Flow of paged news responses,
 * so the request can be passed around as a value.
 */
package app.tts

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.network.req.NewestReq2
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow

object NewestRequestLambda : Lambda<Flow<BaseResponse<PageResponse<News>>>>(1), Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(apiService: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // A new NewestReq2 is built on every invoke, so calls share no request object.
        return apiService.getNewestNews(NewestReq2(""))
    }
}
