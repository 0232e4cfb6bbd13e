/*
 * Holds a related-news row: its binding, the two callbacks and the bound news.
 * RelatedNewsClickAction reads onClickLister from here. The context parameter is not stored.
 */
package app.news.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelatedNewsItemBinding
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent

class NewsViewHolder(
    context: FragmentActivity,
    val binding: RelatedNewsItemBinding,
    val onFailLoadImage: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit,
    val onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the binding code sets it. Nothing in this class sets or checks it.
     */
    var news: News? = null
}
