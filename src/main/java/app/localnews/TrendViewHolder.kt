/*
 * Wraps a DailyTrendsDetailBinding's root as a RecyclerView row and keeps the callback that
 * receives a view, an item and a NewsFeedTrackEvent.
 */
package app.localnews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyTrendsDetailBinding
import kotlin.Function3
import app.news.list.NewsFeedTrackEvent

class TrendViewHolder(
    val binding: DailyTrendsDetailBinding,
    val onClickLister: Function3<View, Any, NewsFeedTrackEvent, kotlin.Unit>
) : RecyclerView.ViewHolder(binding.root)
