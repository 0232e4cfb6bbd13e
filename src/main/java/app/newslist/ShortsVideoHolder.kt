/*
 * Holds a short video row binding, its context, a source label and two callbacks, for image load
 * failures and for clicks, each taking the view, item and tracking event.
 */
package app.newslist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemShortsVideoBinding

class ShortsVideoHolder(
    val context: Context,
    val binding: ItemShortsVideoBinding,
    val onFailLoadImage: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val from: String
) : RecyclerView.ViewHolder(binding.root)
