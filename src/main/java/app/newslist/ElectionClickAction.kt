/*
 * A function object that forwards a view click to the holder's callback, with its item and the
 * election click event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent

class ElectionClickAction(
    private val holder: LocalServiceViewHolder,
    private val item: Any
) : (View) -> Unit {

    override fun invoke(v: View) {
        holder.onClickListener(v, item, NewsFeedTrackEvent.CLICK_AMERICAN_ELECTION)
    }
}
