/*
 * Holds the binding and the feed click listener that LastMediaClickListener with kind 0 invokes
 * with CLICK_GO_TO_FOLLOWING_PAGE; screenWidth is read once per holder.
 */
package home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemFollowTopMediaLastBinding as TickerItemBinding
import app.util.getScreenSize
import com.telrenia.android.localnews.NewsApplication

class LastMediaViewHolder(
    val binding: TickerItemBinding,
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val screenWidth = NewsApplication.INSTANCE.getScreenSize().x

}
