/*
 * Handles a subject tag tap by logging a subject tag click with the holder's event source, then
 * passing the tag's subject to the holder's callback.
 */
package app.newslist

import android.view.View
import app.city.TagItem
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics

class SubjectClickAction(
    private val holder: SubjectViewHolder, private val tag: TagItem.SubjectTag
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs(
            "NewsTag_Click", "Type", "Subject", "From", holder.event
        )
        holder.onClickLister.invoke(view, tag.subject, NewsFeedTrackEvent.CLICK_USER_CONTENT_SUBJECT)
    }
}
