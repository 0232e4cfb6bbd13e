/*
 * On a discover item click, logs Home_Follow_Add_Click and forwards the view to the holder's
 * listener with an empty payload.
 */
package home2

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics

class DiscoverBindListener(private val owner: DiscoverMediaViewHolder) : Function1<View, Unit> {

    override fun invoke(itemView: View) {
        Analytics.logEvent2("Home_Follow_Add_Click")
        owner.onClickListener.invoke(itemView, "", NewsFeedTrackEvent.CLICK_DISCOVER)
    }
}
