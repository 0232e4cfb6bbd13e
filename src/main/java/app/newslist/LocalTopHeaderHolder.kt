/*
 * Fills a header of up to three story slots from a news list, after first dropping stories from
 * blocked users. The first remaining story goes to the large view, and the second and third go to
 * small views. A small view is hidden when it has no story, and both callbacks are passed on to
 * each slot.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemLocalTopNewsBinding
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News

class LocalTopHeaderHolder(
    val binding: ItemLocalTopNewsBinding,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val onFailLoadImage: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Holds the filtered stories from the last bind and is replaced on each bind.
     */
    val items = ArrayList<News>()

    fun bindTopNews(newsList: List<News>?) {
        val newsList = newsList ?: emptyList()
        // Filtering comes before slots are assigned. For stories 1 to 4 with story 2 blocked, the
        // slots show stories 1, 3 and 4.
        val filterList = newsList.filterTo(ArrayList()) { !BlockUserHelper.isNewsBlocked(it) }
        items.clear()
        items.addAll(filterList)
        // With an empty list, the large view is neither rebound nor hidden, so it keeps its
        // previous content.
        if (filterList.isNotEmpty()) {
            binding.bigNewsView.bindData(filterList[0], onClickLister, onFailLoadImage)
        }
        if (filterList.size > 1) {
            binding.topViewSmall2.run {
                visibility = View.VISIBLE
                bindData(filterList[1], 2, onClickLister, onFailLoadImage)
            }
        } else {
            binding.topViewSmall2.visibility = View.GONE
        }
        if (filterList.size > 2) {
            binding.topViewSmall3.run {
                visibility = View.VISIBLE
                bindData(filterList[2], 3, onClickLister, onFailLoadImage)
            }
        } else {
            binding.topViewSmall3.visibility = View.GONE
        }
    }
}
