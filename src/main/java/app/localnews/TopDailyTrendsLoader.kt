/*
 * Shows the loading view if hidden, fills a new list through TrendsKeywordProcessor on the IO
 * dispatcher, then passes it to updateTrends.
 */
package app.localnews

import com.telrenia.android.localnews.ui.home.news.TopDailyTrendsDetailActivity
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopDailyTrendsLoader(private val activity: TopDailyTrendsDetailActivity) {
    suspend fun loadData() {
        if (!activity.loadingView.isShowing) {
            activity.loadingView.showDefault(activity.supportFragmentManager)
        }
        val list = mutableListOf<DailyTrendingNewsInfo>()
        withContext(Dispatchers.IO) {
            TrendsKeywordProcessor(list, activity).process()
        }
        // Runs back on the caller's context; a failed fetch still reaches here, with an empty
        // list.
        TopDailyTrendsDetailActivity.updateTrends(activity, list)
    }
}
