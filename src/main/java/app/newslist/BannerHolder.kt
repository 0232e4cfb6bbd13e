/*
 * Holds a local-event news row binding together with the callback that receives a clicked view,
 * its data and a tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemLocalEventNewsBinding

class BannerHolder(
    val binding: ItemLocalEventNewsBinding,
    val onClickListener: (view: View, data: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
