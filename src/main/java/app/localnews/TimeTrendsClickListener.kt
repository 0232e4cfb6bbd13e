/*
 * Forwards a click on a time-trends row to its holder's shared callback with the news if present,
 * else the keyword list, else an empty string, tagged CLICK_FORYOU_TIME_TRENDS.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import app.news.list.NewsFeedTrackEvent

class TimeTrendsClickListener(
    private val holder: TrendViewHolder,
    private val news: News?,
    private val timeTrendingNewsInfo: TimeTrendingNewsInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // onClickListener is this file's private extension that returns the holder's
        // onClickLister.
        holder.onClickListener.invoke(
            view, news
                ?: timeTrendingNewsInfo.keywordList
                ?: "", NewsFeedTrackEvent.CLICK_FORYOU_TIME_TRENDS
        )
    }
}

// the row holder's click callback
private val TrendViewHolder.onClickListener get() = onClickLister
