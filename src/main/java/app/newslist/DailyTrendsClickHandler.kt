/*
 * Forwards a tap on a daily-trends item to its holder with the CLICK_FORYOU_DAILY_TRENDS event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo

class DailyTrendsClickHandler(
    val owner: ForyouTrendsHolder,
    val news: News?,
    val dailyTrendingInfo: DailyTrendingNewsInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The payload is the news when there is one, else the trend keywords, else an empty
        // string, so the callback never receives null.
        owner.onClickLister(view,
            news ?: dailyTrendingInfo.keywords ?: "",
            NewsFeedTrackEvent.CLICK_FORYOU_DAILY_TRENDS)
    }
}
