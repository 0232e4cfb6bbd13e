/*
 * A hint row whose bind makes the whole row clickable and routes taps through
 * CommentMoreHintClickHandler to onClickLister with the bound comment. Each bind replaces the
 * earlier listener.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentMoreHintBinding
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentMoreHintViewHolder(
    val binding: CommentMoreHintBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: Comment) {
        binding.root.setOnClickListener(CommentMoreHintClickHandler(this, comment)::invoke)
    }
}
