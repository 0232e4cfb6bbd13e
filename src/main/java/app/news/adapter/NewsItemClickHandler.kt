/*
 * Handles a click on a news item: it reports the click through the holder's callback, marks the
 * news read, then rebinds so the title colour can update.
 */
package app.news.adapter

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class NewsItemClickHandler(
    private val holder: NewsViewHolder,
    private val news: News,
    private val updateColor: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        this.holder.onClickLister(view, this.news, NewsFeedTrackEvent.CLICK_NEW)
        this.news.isRead = 1
        this.holder.bindNews(this.news, this.updateColor)
    }
}
