/*
 * Fetches widget news from the API, sending the cached continuation token only if it was fetched
 * today. Otherwise, or when that token is empty, it sends an empty token after clearing the cached
 * top-news ids under the cache lock and saving the cache.
 */
package app.widget

import app.network.api.NewsApiService
import app.network.api.UserCenter
import app.util.DateUtils
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp

suspend fun NewsApiService.forWidgetRequestCoroutine(): BaseResponse<TopNewsResp> {
    val cacheInfo = AppState.getCacheInfo()
    val isTody = DateUtils.isSameDay(cacheInfo.lastGetNetNewsTime, System.currentTimeMillis())
    // 当天缓存的token
    val lastToken = if(isTody) cacheInfo.lastToken else ""
    if(lastToken.isEmpty()) {
        AppState.getCacheInfo().apply {
            synchronized(lock) {
                topNewsIds.clear()
            }
        }.save()
    }
    val user: User? = UserCenter.getUser()
    // A missing user or city sends an empty city string.
    return getWidgetNews(ForWidgetReq(lastToken, user?.userCityShow ?: ""))
}
