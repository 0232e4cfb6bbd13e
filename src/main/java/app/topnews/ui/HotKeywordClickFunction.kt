/*
 * Handles hot-keyword clicks: when the clicked item is a DailyTrendingNewsInfo it logs an
 * analytics event, and if the fragment sits in a SearchActivity it starts a search with the item's
 * keywords.
 */
package app.topnews.ui

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/**
 * 热点关键字点击函数
 */
class HotKeywordClickFunction(
    val fragment: TopNewsFragment
) : (View, Any, NewsFeedTrackEvent) -> Unit {

    override fun invoke(view: View, any: Any, type: NewsFeedTrackEvent) {
        // Items of any other type are ignored without logging.
        val item = any as? DailyTrendingNewsInfo
        if (item != null) {
            Analytics.logEvent("Search_HotKeyWords_Click")
            val activity = fragment.activity
            // If the activity is null or is not a SearchActivity, the click is only logged.
            if (activity is SearchActivity) {
                activity.performSearch(item.keywords, true)
            }
        }
    }
}
