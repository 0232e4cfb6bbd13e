package app.localnews

import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills a fresh list through processTrends on the IO dispatcher, then passes it to renderNews on
 * the calling dispatcher, even when nothing was added.
 */
internal suspend fun ForyouTopTimeTrendsFragment.loadTrends() {
    var localNews = mutableListOf<TimeTrendingNewsInfo>()

    // Load the trending keywords on the IO dispatcher
    withContext(Dispatchers.IO) {
        processTrends(localNews)
    }

    renderNews(localNews)
}
