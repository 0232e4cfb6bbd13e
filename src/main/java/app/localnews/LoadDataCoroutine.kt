/*
 * Builds the daily trends for a ForyouTopDailyTrendsFragment. For each keyword group that
 * fetchTrends returns, the unblocked news are saved through trendsSource, read back, and wrapped
 * in a new DailyTrendingNewsInfo with the group's keywords and hot value. The network and storage
 * work runs on the IO dispatcher, and bindTrendingNews runs after withContext returns.
 */
package app.localnews

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.telrenia.android.localnews.ui.home.news.ForyouTopDailyTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api2.ApiCallHelper
import app.network.api2.ApiResult
import app.util.BlockUserHelper

suspend fun ForyouTopDailyTrendsFragment.loadDataCoroutine() {
    val trendsList = mutableListOf<DailyTrendingNewsInfo>()
    
    // Load daily trending news
    withContext(Dispatchers.IO) {
        val response = fetchTrends()
        response?.let {
            val requestId = it.data?.requestId ?: ""
            // Nothing is loaded when the call failed or returned no body
            if (it.exception != null || it.data == null) return@let
            it.data?.data?.keywordsList?.forEach { dailyTrendInfo ->
                val itemList = mutableListOf<News>()
                dailyTrendInfo.list?.forEach { news ->
                    if (!BlockUserHelper.isNewsBlocked(news)) {
                        news.requestId = requestId
                        news.newsType = news.mediaId.toString()
                        news.type = "daily_trends"
                        trendsSource.saveNews(news, false, false)
                        trendsSource.getNewsById(news.newsId)?.let { savedNews ->
                            savedNews.requestId = requestId
                            itemList.add(savedNews)
                        }
                    }
                }
                // The group is rebuilt so its list holds only stored, unblocked copies; a group
                // whose news are all blocked is still added, with an empty list.
                val infoBean = DailyTrendingNewsInfo(
                    dailyTrendInfo.keywords,
                    dailyTrendInfo.hot,
                    itemList
                )
                trendsList.add(infoBean)
            }
        }
    }
    
    bindTrendingNews(trendsList)
}

/**
 * Returns the raw ApiResult, so the caller must check exception and data itself.
 */
private suspend fun fetchTrends(): ApiResult<BaseResponse<DailyTrendingNewsResp>> {
    val params = HashMap<String, Any>()
    // The take value is fixed at 3 for every request.
    params["take"] = 3
    return ApiCallHelper.call(UserServiceProvider) {
        it.getDailyTrendingNews(params)
    }
}
