/*
 * Serves as the click listener for two owners, and the secondary constructor used fixes kind. The
 * holder form marks the news read, rebinds its stats and reports CLICK_NEW through clickAction.
 * The activity form opens the news with false.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity

class NewsActionListener private constructor(
    private val kind: Int,
    private val news: News,
    private val owner: Any,
) : View.OnClickListener {
    constructor(news: News, holder: NewsStyleSmallHolder) : this(0, news, holder)
    constructor(activity: MorningNightPaperActivity, news: News) : this(1, news, activity)
    override fun onClick(view: View) =
        if (kind == 0) {
            val holder = owner as NewsStyleSmallHolder
            // Setting isRead before bindStats lets the title switch to the read color t3.
            news.isRead = 1
            holder.bindStats(news)
            holder.clickAction(view, news, NewsFeedTrackEvent.CLICK_NEW)
        } else {
            (owner as MorningNightPaperActivity).openNews(news, false)
        }
}
