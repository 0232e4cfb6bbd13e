package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment
import java.util.Objects

class TrendingClickHandler(
    private val owner: ForyouTopTimeTrendsFragment,
    news: News?,
    private val trendingInfo: TimeTrendingNewsInfo
) : View.OnClickListener {
    /**
     * The view argument is nullable and unused here, so a null view is accepted without error.
     */
    override fun onClick(v: View?) {
        // Only checks the owner; the click has no further effect
        Objects.requireNonNull(owner)
    }

}
