/*
 * Holds a for-you label row binding and the callback that receives a clicked view, its data and a
 * tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemForyouLableBinding

class LableHolder(
    val binding: ItemForyouLableBinding,
    val onClickLister: (view: View, data: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
