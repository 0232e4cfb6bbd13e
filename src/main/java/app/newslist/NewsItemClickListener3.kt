/*
 * Forwards a tap to the news holder's callback with this listener's news and a news-click event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class NewsItemClickListener3(
    private val holder: NewsHolder,
    private val news: News,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClickListener.invoke(view, news, NewsFeedTrackEvent.CLICK_NEW)
    }
}
