/*
 * Holds an ItemForyouLocationBinding row and the callback that ClickRouter and ClickRouterTwo
 * invoke with the location yes or no events.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemForyouLocationBinding

class ForyouLocationHolder(
    val binding: ItemForyouLocationBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
