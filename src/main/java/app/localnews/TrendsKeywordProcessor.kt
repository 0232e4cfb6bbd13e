/*
 * Fetches trending keywords and appends one DailyTrendingNewsInfo per keyword to the caller's
 * list. For each keyword, news that BlockUserHelper reports as blocked is skipped; the rest is
 * stamped with the response's request id, its media id as newsType and the daily-trends type, then
 * cached in the activity's repository and read back. An exception, a missing body or missing
 * keywords leave the list unchanged.
 */
package app.localnews

import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.telrenia.android.localnews.ui.home.news.TopDailyTrendsDetailActivity
import app.network.api.UserServiceProvider
import app.util.BlockUserHelper

class TrendsKeywordProcessor(
    private val list: MutableList<DailyTrendingNewsInfo>,
    private val activity: TopDailyTrendsDetailActivity
) {
    suspend fun process() {
        val response = ApiCallHelper.call(UserServiceProvider) { service ->
            TrendsFetchRunner().fetch(service)
        }
        val baseResponse = response.value as BaseResponse<DailyTrendingNewsResp>?
        val requestId = baseResponse?.requestId ?: ""
        if (response.exception != null) return
        val dailyTrendingNewsResp = baseResponse?.data ?: return

        val keywordsList = dailyTrendingNewsResp.keywordsList ?: return

        for (item in keywordsList) {
            val newsList = mutableListOf<News>()
            item.list?.forEach { news ->
                if (!BlockUserHelper.isNewsBlocked(news)) {
                    news.requestId = requestId
                    news.newsType = news.mediaId.toString()
                    news.type = NewsModel.TYPE_DAILY_TRENDS
                    activity.repository.cacheNews(news)
                    // Reads the cached copy back so the list holds the stored news
                    activity.repository.getNewsById(news.newsId)?.let { localNews ->
                        localNews.requestId = requestId
                        // A news whose cached copy can't be read back by id is left out of this
                        // keyword's list.
                        newsList.add(localNews)
                    }
                }
            }
            // Every keyword gets an entry, so a null item list or all-blocked news gives it an
            // empty news list.
            list.add(DailyTrendingNewsInfo(item.keywords, item.hot, newsList))
        }
    }
}
