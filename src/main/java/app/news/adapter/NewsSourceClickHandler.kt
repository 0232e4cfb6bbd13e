/*
 * Handles a click on a news item's source by passing the view and the news to the holder's
 * callback with the source-click event.
 */
package app.news.adapter

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class NewsSourceClickHandler(
    private val holder: NewsViewHolder,
    private val news: News
) : (View) -> Unit {

    override fun invoke(view: View) {
        this.holder.onClickLister(view, this.news, NewsFeedTrackEvent.CLICK_SOURCE)
    }
}
