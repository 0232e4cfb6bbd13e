package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsCommentBinding

class CommentViewHolder2(
    val binding: NewsCommentBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    // the name the content/name click handlers read
    val onClickListener get() = onClickLister
}

// the names CommentListAdapter clears on recycling
val NewsCommentBinding.avatar get() = imageAvatar
val NewsCommentBinding.textAvatar get() = textAvatarInitial
