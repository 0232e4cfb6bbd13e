/*
 * Holds a row binding plus two callbacks, one for clicks and one for failed image loads. Each
 * callback takes the view, the item and a tracking event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsForyouTopBinding

class ForyouTopHolder(
    val binding: NewsForyouTopBinding,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val onFailLoadImage: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root)
