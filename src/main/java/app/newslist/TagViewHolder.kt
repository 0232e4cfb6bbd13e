/*
 * Shows a followable tag row. setFollowed draws its follow state, and FollowNewsClickAction
 * toggles that state and forwards taps through onClickLister, with event as the logged source.
 */
package app.newslist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.TagItemBinding
import com.telrenia.android.localnews.jp.R
import android.view.View

class TagViewHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both states tint the icon c5. Only the icon drawable and the card background differ: c5_7
     * when followed, c2 when not.
     */
    fun setFollowed(set_follow: Boolean) {
        if (set_follow) {
            binding.iconFollow.setImageResource(R.drawable.icon_line_determine)
            binding.iconFollow.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c5_7))
        } else {
            binding.iconFollow.setImageResource(R.drawable.icon_line_add)
            binding.iconFollow.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c2))
        }
    }
}
