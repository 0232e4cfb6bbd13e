package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentNoMoreHintBinding
import app.news.list.NewsFeedTrackEvent

class CommentFooterViewHolder(
    binding: CommentNoMoreHintBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)

// the no-more row's hint goes in its more_hint text, which the binding looks up but does not keep
fun CommentFooterViewHolder.bind(hint: String) {
    itemView.findViewById<android.widget.TextView>(com.telrenia.android.localnews.jp.R.id.more_hint).text = hint
}
