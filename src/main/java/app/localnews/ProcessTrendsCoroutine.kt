/*
 * Requests realtime trends for the fragment's current show type and appends one
 * TimeTrendingNewsInfo per keyword group to the caller's list. Each news is filtered against
 * blocked users, stamped with the request id and trends type, and saved. It is then re-read from
 * the repository, so the results hold the stored copies. Any exception, or a null response, data
 * or keyword list, ends the call without adding anything.
 */
package app.localnews

import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment

internal suspend fun ForyouTopTimeTrendsFragment.processTrends(results: MutableList<TimeTrendingNewsInfo>) {
    // Make API call on IO thread
    val newsRes = ApiCallHelper.callWithDefaults(
        UserServiceProvider,
        block = {
            val paramsMap = HashMap<String, Any>()
            paramsMap["cat"] = curShowType.type
            paramsMap["take"] = 3
            getRealtimeNews(paramsMap)
        }
    )

    val response = newsRes.value
    if (newsRes.exception != null) {
        return
    }
    val requestId = response?.requestId ?: ""
    if (response == null) {
        return
    }
    val result = response.data
    if (result == null) {
        return
    }
    val localNews = result.keywordsList
    if (localNews == null) {
        return
    }

    // Process each TimeTrendingNewsInfo item (outer loop)
    for (item in localNews) {
        val newsList = ArrayList<News>()
        val itemList = item.list
        if (itemList != null) {
            // Process each news in the list (inner loop)
            for (news in itemList) {
                if (BlockUserHelper.isNewsBlocked(news)) {
                    continue
                }
                news.requestId = requestId
                // The media id, as text, becomes the news type.
                news.newsType = news.mediaId.toString()
                news.type = NewsModel.TYPE_TIME_TRENDS
                newsRepository.saveNews(news, false, false)

                // Read back the stored copy of the news
                val dbNews = newsRepository.getNewsById(news.newsId)
                if (dbNews != null) {
                    dbNews.requestId = requestId
                    newsList.add(dbNews)
                }
            }
        }

        // Add new TimeTrendingNewsInfo to results
        results.add(TimeTrendingNewsInfo(item.keywordList, newsList))
    }
}
