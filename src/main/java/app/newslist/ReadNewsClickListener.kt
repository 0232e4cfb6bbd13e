/*
 * On click, marks the story read, rebinds the compact holder so it shows that state, then passes
 * the click to the holder's action with the new-story event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class ReadNewsClickListener(
    private val news: News,
    private val newsHolder: NewsCompactHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = news
        val holder = newsHolder
        item.isRead = 1
        holder.bindDetails(item)
        holder.clickAction(v, item, NewsFeedTrackEvent.CLICK_NEW)
    }
}
