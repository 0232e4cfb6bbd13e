/*
 * Holds a CardTextBinding2 row and the callback its clicks report to, with the view, item and
 * tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CardTextBinding2

class BindingHolder(
    val binding: CardTextBinding2,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
