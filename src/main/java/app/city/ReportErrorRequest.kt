/*
 * Builds the play-error report call. Given the API service, it puts the news id and error code
 * into a parameter map and returns the response flow from reportPlayError.
 */
package app.city

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ReportErrorRequest(
    private val news: News,
    private val errorCode: String,
) : (app.network.api.NewsApiService) -> Flow<BaseResponse<Void>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<Void>> {
        val params = HashMap<String, Any>()
        params["news_id"] = news.newsId
        params["error_code"] = errorCode
        return api.reportPlayError(params)
    }
}
