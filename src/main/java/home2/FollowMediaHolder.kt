/*
 * Shows followed media as a nested list: bind passes each new item to one FollowMediaAdapter that
 * the holder keeps across rebinds.
 */
package home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.FollowMediaAdapter
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.FollowMediasHeaderBinding
import com.telrenia.android.localnews.model.NewsModel

class FollowMediaHolder(
    val binding: FollowMediasHeaderBinding,
    private val onClickListener:
        (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var adapter: FollowMediaAdapter? = null

    fun bind(mediaItem: NewsModel.FollowMediaItem) {
        with(binding) {
            // The adapter is created once and attached to the list on first bind
            if (adapter == null) {
                adapter = FollowMediaAdapter(onClickListener).also {
                    mediaList.adapter = it
                }
            }
            adapter?.let {
                it.mediaItem = mediaItem
                // The adapter gets no diff of the old and new item, so the whole nested list is
                // redrawn on every bind.
                it.notifyDataSetChanged()
            }
        }
    }

}
