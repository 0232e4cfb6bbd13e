/*
 * A view click handler that passes a tag label to its holder's callback as a label-click tracking
 * event.
 */
package app.newslist

import android.view.View
import app.city.TagItem
import app.news.list.NewsFeedTrackEvent

class LabelClickHandler(
    private val holder: BindingHolder,
    private val label: TagItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister.invoke(view, label, NewsFeedTrackEvent.CLICK_LABEL)
    }
}
