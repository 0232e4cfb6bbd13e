/*
 * Holds the discover item's binding and the feed click listener that DiscoverBindListener invokes;
 * screenWidth is read from the application once per holder.
 */
package home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemFollowTopMediaDiscoverBinding
import app.util.getScreenSize
import com.telrenia.android.localnews.NewsApplication

class DiscoverMediaViewHolder(
    val binding: ItemFollowTopMediaDiscoverBinding,
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val screenWidth = NewsApplication.INSTANCE.getScreenSize().x

}
