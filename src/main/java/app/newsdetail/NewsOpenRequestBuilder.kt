/*
 * Builds the news-open request for one news item. It maps the item's media kind and the page it
 * was opened from to numeric codes, then sends them with its id, type, category and tags through
 * openNewsDetail.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsOpenReq
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class NewsOpenRequestBuilder(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val sourcePage: String,
    private val subType: String?
) : Function1<NewsApiService, Flow<BaseResponse<Void>>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<Void>> {
        val newsId = this@NewsOpenRequestBuilder.news.newsId
        val objType = this@NewsOpenRequestBuilder.news.objType
        // The checks run in this order, so news flagged as both voice and video counts as 4.
        // Anything that is not voice, video or text gets 2.
        val contentType = when {
            this@NewsOpenRequestBuilder.news.isVoiceNews() -> 4
            this@NewsOpenRequestBuilder.news.isVideoNews() -> 3
            this@NewsOpenRequestBuilder.news.isTextNews() -> 1
            else -> 2
        }
        val categoryId = this@NewsOpenRequestBuilder.news.categoryId
        val tags = this@NewsOpenRequestBuilder.news.tags
        // Page names match exactly, and both spellings are listed where two exist. Push sources
        // give 10 when subType is 15, 16 or 17 and 2 otherwise, so a "Push" open with subType "16"
        // sends 10. Unknown pages give 0.
        val sourceType = when (this@NewsOpenRequestBuilder.sourcePage) {
            "NotificationBar" -> 1
            "News_mostdiscussed_Push", "Push", "FcmPush", "CustomizePush" ->
                if (this@NewsOpenRequestBuilder.subType == "15" || this@NewsOpenRequestBuilder.subType == "16" || this@NewsOpenRequestBuilder.subType == "17") 10 else 2
            "foryou", "Foryou" -> 4
            "top", "ForYou-Top" -> 8
            "local", "Local" -> 6
            "weather", "Weather" -> 7
            "topic", "Topic" -> 5
            "search", "Search" -> 3
            else -> 0
        }
        return api.openNewsDetail(NewsOpenReq(newsId, objType, contentType, categoryId, tags, sourceType))
    }
}
