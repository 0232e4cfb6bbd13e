package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentNoMoreHintBinding
import app.news.list.NewsFeedTrackEvent

class CommentFooterViewHolder(
    binding: CommentNoMoreHintBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
