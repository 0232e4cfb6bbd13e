/*
 * Shows searched news media as a list of rows, each with a name, an icon and a follow control.
 * ListAdapter diffs submitted lists with NewsMediaDiffCallback. Each row's MediaFollowHolder keeps
 * its current media and gets the click callback given to the adapter. A bind that carries payloads
 * only calls bindMedia, while a full bind also sets the name, the icon and both click listeners.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia
import app.ui.binding.ImageTextBinding2 as ItemSearchMediaBinding
import app.dorriza.NewsMediaDiffCallback
import app.util.setThrottledClickListener
import app.newslist.MediaFollowHolder
import app.newslist.NewsMediaClickAction
import app.newslist.NewsMediaVideoClickAction

class MediaSearchAdapter(
    val context: Context, val onClickLister: (View, NewsMedia, Int) -> Unit
) : ListAdapter<NewsMedia, MediaFollowHolder>(NewsMediaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowHolder {
        val binding = ItemSearchMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaFollowHolder(
            context, binding, onClickLister
        )
    }

    /**
     * Full bind: holders are reused for other items, so the stored media, the texts, the icon and
     * both listeners are replaced every time. bindMedia runs last, after the rest of the row is
     * set.
     */
    override fun onBindViewHolder(holder: MediaFollowHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            val media = item
            val binding = holder.binding
            holder.media = media
            binding.tvMedia.text = media.mediaName
            // The placeholder drawable is shown while the icon is loading.
            holder.requestManager.load(media.iconUrl).centerCrop()
                .placeholder(R.drawable.menu_icon_bg).into(binding.ivMediaIcon)
            binding.root.setThrottledClickListener(NewsMediaClickAction(holder))
            binding.tvFollow.setThrottledClickListener(NewsMediaVideoClickAction(holder))
            holder.bindMedia(media)

        }
    }

    override fun onBindViewHolder(
        holder: MediaFollowHolder, position: Int, payloads: List<Any>
    ) {
        // A non-empty payload list marks a partial change, so only bindMedia runs: the icon is not
        // reloaded and the listeners are not set again. An empty list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item != null) {
                holder.bindMedia(item)
            }

        } else {
            onBindViewHolder(holder, position)
        }
    }

}
