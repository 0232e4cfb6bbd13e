/*
 * Keeps a container binding and a click callback for list rows, which takes the view, the item and
 * a feed tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.LinearContainerBinding2

class BottomMoreHolder(
    val binding: LinearContainerBinding2,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root)
