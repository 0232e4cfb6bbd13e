/*
 * Forwards a click on a daily-trends row to the holder's shared callback, passing the news if
 * present, else the trending keywords, else an empty string, tagged CLICK_FORYOU_DAILY_TRENDS.
 */
package app.localnews

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo

class DailyTrendsClickListener(
    private val holder: ForyouItemViewHolder,
    private val news: News?,
    private val trendingNewsInfo: DailyTrendingNewsInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onClickLister.invoke(
            view, news
                ?: trendingNewsInfo.keywords
                ?: "", NewsFeedTrackEvent.CLICK_FORYOU_DAILY_TRENDS
        )
    }
}
