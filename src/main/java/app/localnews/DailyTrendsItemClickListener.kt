/*
 * Click listener built from a DailyTrendsFragment, a News and daily trending info; onClick leaves
 * the view and every held value untouched, so a click has no effect.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.DailyTrendsFragment

class DailyTrendsItemClickListener(
    private val fragment: DailyTrendsFragment,
    news: News,
    private val trendingNewsInfo: DailyTrendingNewsInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks on this view trigger no action.
    }
}
