/*
 * A suspending extension on NewsApiService that fetches a news item's full content by wrapping its
 * newsId in a FullNewsReq.
 */
package app.tts

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import retrofit2.Response

suspend fun NewsApiService.getFullContentNewsCoroutine(news: News): Response<BaseResponse<NewsInfoRsp?>> {
    val req = FullNewsReq(news.newsId)
    // The Retrofit response comes back as is, so callers read its status and the nullable
    // NewsInfoRsp body themselves.
    return fetchNewsInfo(req)
}
