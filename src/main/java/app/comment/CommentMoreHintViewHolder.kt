package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentMoreHintBinding
import app.news.list.NewsFeedTrackEvent

class CommentMoreHintViewHolder(
    val binding: CommentMoreHintBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
