/*
 * Holds a shapeable image card row and shows whether its media is followed. Clicks go to the
 * onClickListener function given to the constructor.
 */
package adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent as ClickType
import app.ui.binding.ShapeableImageCardBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia

class FollowViewHolder(
        val context : Context,
        val binding : ShapeableImageCardBinding,
        val onClickListener: (View, NewsMedia, ClickType) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * The Glide request manager is bound to the application instance, not to this holder's
     * context.
     */
    val helper = Glide.with(NewsApplication.INSTANCE)

    fun bindFollowState(media: NewsMedia) {
        // Only a follow value of exactly 1 counts as followed; any other value shows the Follow
        // label and unselected styling.
        val hasFollowed = media.follow == 1

        binding.titleView.isSelected = hasFollowed
        binding.titleView.text =
                context.getString(if (hasFollowed) R.string.App_Following else R.string.App_Common_Follow)
    }
}
