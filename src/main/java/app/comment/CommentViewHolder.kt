package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentItemBinding
import app.news.list.NewsFeedTrackEvent

class CommentViewHolder(
    val binding: CommentItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
