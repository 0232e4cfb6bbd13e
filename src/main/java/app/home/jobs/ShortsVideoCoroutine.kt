/*
 * Fetches the short video feed and returns the API's paged news response as-is, sending the given
 * token and refresh_mode 0 as parameters.
 */
package app.home.jobs

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

class ShortsVideoCoroutine(private val token: String) {
    suspend fun run(api: NewsApiService): BaseResponse<PageResponse<News>> {
        return api.loadShortVideoFeed(HashMap<String, Any>().apply {
            put("token", token)
            put("refresh_mode", 0)
        })
    }
}
