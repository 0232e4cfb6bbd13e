/*
 * View holder for the desk widget tip row. Its two button listeners are set once in init and
 * report through the shared click callback with an empty string as the item, since the row carries
 * no news.
 */
package app.news.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeskWidgetTipBinding
import app.news.list.NewsFeedTrackEvent
import app.popup.AddDeskWidgetTipPop
import app.util.Analytics
import app.util.setThrottledClickListener

class DeskWidgetTipViewHolder(
    private val binding: DeskWidgetTipBinding,
    private val onClickLister: Function3<View?, Any?, NewsFeedTrackEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvAdd.setThrottledClickListener {
            // Logs the add click with the popup's page name before forwarding it.
            Analytics.logSubEvent("WidgetPop_Add_Click", "From",
                AddDeskWidgetTipPop.pageName
            )
            onClickLister.invoke(it, "", NewsFeedTrackEvent.CLICK_ADD_NEWS_DESK_WIDGET_TIP)
        }
        binding.tvMore.setThrottledClickListener {
            onClickLister.invoke(it, "", NewsFeedTrackEvent.CLICK_NEWS_DESK_WIDGET_TIP_MORE)
        }
    }

}
