/*
 * A click listener that passes the captured news and trending info to the owning fragment's
 * openTrend and ignores the clicked view.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment
import java.util.Objects

class TrendingClickHandler(
    private val owner: ForyouTopTimeTrendsFragment,
    private val news: News?,
    private val trendingInfo: TimeTrendingNewsInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Objects.requireNonNull(owner)
        // news may be null and is passed on unchanged.
        owner.openTrend(news, trendingInfo)
    }

}
