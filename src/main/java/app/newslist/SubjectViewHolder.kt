/*
 * Holds a tag item binding, its click callback and the event source string sent with tag click
 * analytics.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.TagItemBinding

class SubjectViewHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val event: String,
) : RecyclerView.ViewHolder(binding.rootView)
