/*
 * Carries a card row binding and the click callback that listeners such as ElectionClickAction
 * call with the view, the item and an event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CardItemBinding

class LocalServiceViewHolder(
    val binding: CardItemBinding,
    val onClickListener: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root)
