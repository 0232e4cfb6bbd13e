/*
 * Handles a tap on a tag name: it logs it with the holder's event as source, then passes the tag
 * string to the holder's click callback.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics

class TagNameClickAction(
    private val holder: HeaderTagViewHolder,
    private val tag: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs("NewsTag_Click", "Type", "News", "From", holder.event)
        holder.onClickLister(view, tag, NewsFeedTrackEvent.DETAIL_CLICK_TAG)
    }
}
