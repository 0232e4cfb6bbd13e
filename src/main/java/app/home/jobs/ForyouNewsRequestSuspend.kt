package app.home.jobs

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp

/**
 * Suspend step of getForyouTopNewsList: requests the news list with scene 2.
 */
internal suspend fun foryouNewsRequest(api: NewsApiService): BaseResponse<TopNewsResp> {
    // The request map carries an empty token plus scene set to 2.
    val map = hashMapOf<String, Any>("token" to "")
    map.put("scene", 2)
    return api.getHotNews(map)
}
