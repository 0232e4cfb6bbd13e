/*
 * Holder for a header tag chip whose only logic paints its follow state; the click callback and
 * the event string are just kept.
 */
package app.newslist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.TagItemBinding
import com.telrenia.android.localnews.jp.R
import android.view.View

class HeaderTagViewHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val event: String,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Followed shows icon_line_determine on a c5_7 card, and not followed shows icon_line_add on a
     * c2 card; the icon is tinted c5 in both cases.
     */
    fun updateFollowState(follow: Boolean) {
        if (follow) {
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
