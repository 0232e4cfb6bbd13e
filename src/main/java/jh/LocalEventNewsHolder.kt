package jh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemLocalEventNewsBinding

/** A plain local-event row of LocalActivityAdapter. */
class LocalEventNewsHolder(
    val binding: ItemLocalEventNewsBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
