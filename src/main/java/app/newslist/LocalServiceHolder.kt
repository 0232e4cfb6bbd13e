/*
 * Feed row whose whole view reports the fixed data "BannedTip" with the banned-tip tracking event
 * on a throttled click. The listener is set once in init because it depends on no bound data.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.LinearTextBinding
import app.util.setThrottledClickListener

class LocalServiceHolder(
    private val binding: LinearTextBinding,
    private val onClickLister: (view: View, data: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    init {

        binding.root.setThrottledClickListener {

            onClickLister(
                it,
                "BannedTip",
                NewsFeedTrackEvent.CLICK_BANNED_TIP)
        }
    }


}
