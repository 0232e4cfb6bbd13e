/*
 * Row holder for the daily trends detail layout, keeping its binding and the callback that row
 * listeners forward view, item and event to.
 */
package app.localnews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.DailyTrendsDetailBinding

class ForyouItemViewHolder(
    val binding: DailyTrendsDetailBinding,
    val onClickLister: Function3<View, Any, NewsFeedTrackEvent, Unit>
) :
    RecyclerView.ViewHolder(binding.root)
