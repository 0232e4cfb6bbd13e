/*
 * Opens a trend on the owning fragment when a view is clicked, passing the possibly null news and
 * the trending info.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment
import java.util.Objects

class TrendingNewsClickListener(private val owner: ForyouTopTimeTrendsFragment, private val news: News?, private val dailyTrendingNewsInfo: TimeTrendingNewsInfo) : View.OnClickListener {


    override fun onClick(view: View) {
        // Throws NullPointerException at once if owner is null.
        Objects.requireNonNull(owner)
        owner.openTrend(news, dailyTrendingNewsInfo)
    }
}
