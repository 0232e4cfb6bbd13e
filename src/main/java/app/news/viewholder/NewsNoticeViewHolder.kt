/*
 * Shows the notification permission prompt. Its open button and a tap anywhere on the card both go
 * to the same click callback, with the tag "noticeHide" and CLICK_NOTICE_OPEN.
 */
package app.news.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ForecastBinding
import app.util.Analytics
import app.util.setThrottledClickListener

class NewsNoticeViewHolder(
    val binding: ForecastBinding,
    val onClickLister: Function3<View, Any, NewsFeedTrackEvent, Unit>,
    val from: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The show event is logged once per holder construction, not once per bind, tagged with from.
     */
    init {
        Analytics.logSubEvent("AllowNotice_Permission_Show", "location", from)
    }

    /**
     * Each listener also logs a click event tagged with from.
     */
    fun bindNoticeButtons() {
        binding.actionOpen.setThrottledClickListener { v: View ->
            onClickLister.invoke(v, "noticeHide", NewsFeedTrackEvent.CLICK_NOTICE_OPEN)
            Analytics.logSubEvent("AllowNotice_Permission_Click", "location", from)
            Unit
        }
        binding.root.setThrottledClickListener { v: View ->
            onClickLister.invoke(v, "noticeHide", NewsFeedTrackEvent.CLICK_NOTICE_OPEN)
            Analytics.logSubEvent("AllowNotice_Permission_Click", "location", from)
            Unit
        }
    }
}
