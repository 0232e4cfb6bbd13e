/*
 * Holds a footer row view together with the callback that receives a clicked view, its item and a
 * tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.BottomCommonBinding

class BottomHolder(
    binding: BottomCommonBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
