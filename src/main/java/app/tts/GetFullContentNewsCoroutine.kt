package app.tts

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq

/**
 * Requests full content by news id alone; the result may be null.
 */
suspend fun NewsApiService.getFullContentNewsCoroutine(news: News): BaseRsp<NewsGet>? {
    val req = FullNewsReq(news.newsId)
    return fetchNewsInfo(req)
}
