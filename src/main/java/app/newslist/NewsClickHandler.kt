/*
 * Marks a clicked news item read and refreshes the row's read styling. It then passes the click to
 * the holder's callback as a news-click event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class NewsClickHandler(
    private val news: News,
    private val holder: CommonSmallNewsHolder
) : View.OnClickListener {
        override fun onClick(view: View) {
            news.isRead = 1
            holder.bindReadState(news)
            holder.onClickLister(view, news, NewsFeedTrackEvent.CLICK_NEW)
        }
    }
