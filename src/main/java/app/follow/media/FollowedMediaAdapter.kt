/*
 * Shows the followed media as one flat list of category header rows (view type 0) and media rows
 * (view type 1). set replaces the whole list and redraws every row. A bind carrying the
 * "changeFollow" payload only refreshes a media row's follow button; every other bind fills the
 * row completely. Taps on a row or its follow button go to onClick with the media and an action
 * code.
 */
package app.follow.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsAction
import app.ui.binding.ItemDiscoveryMediaBinding
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia

/**
 * The followed media, grouped: a MediaCategory header row (item_followed_category_media; the first
 * one has no divider) before its MediaItem rows (item_discovery_media). A row tap reports
 * [NewsAction.ACTION_MEDIA_HOME], the follow button [NewsAction.ACTION_FOLLOW_MEDIA]; the payload
 * "changeFollow" rebinds only the follow button.
 */
class FollowedMediaAdapter(
    val context: Context,
    val onClick: (View, NewsMedia, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataSet = ArrayList<FollowedMedia>()

    fun set(list: List<FollowedMedia>) {
        dataSet.clear()
        dataSet.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    /**
     * onCreateViewHolder maps type 1 to a MediaHolder, so a MediaItem row always gets one; the
     * cast in the full bind relies on this.
     */
    override fun getItemViewType(position: Int) = if (dataSet[position] is FollowedMedia.MediaCategory) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            // The header holder has no fields, so each bind looks its views up by id.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_followed_category_media, parent, false)) {}
        } else {
            MediaHolder(ItemDiscoveryMediaBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = dataSet[position]
        // Only a MediaHolder showing a MediaItem with the payload takes the short path; an empty
        // payload list or any other row does the full bind. For example, notifyItemChanged(3,
        // "changeFollow") on a media row changes just the button's text and selected state and
        // leaves the icon and listeners as they were.
        if (holder is MediaHolder && item is FollowedMedia.MediaItem && payloads.contains("changeFollow")) {
            // A follow value of 1 counts as followed; any other value shows Follow.
            holder.setFollowed(item.newsMedia.follow == 1)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = dataSet[position]) {
            is FollowedMedia.MediaCategory -> {
                holder.itemView.findViewById<TextView>(R.id.tv_category).text = item.name
                // Only the header flagged isFirst hides its divider line.
                holder.itemView.findViewById<View>(R.id.line).visibility = if (item.isFirst) View.GONE else View.VISIBLE
            }
            is FollowedMedia.MediaItem -> {
                val media = item.newsMedia
                val binding = (holder as MediaHolder).binding
                binding.tvMedia.text = media.mediaName
                Glide.with(binding.ivMediaIcon).load(media.iconUrl).centerCrop().into(binding.ivMediaIcon)
                holder.setFollowed(media.follow == 1)
                // Each full bind sets new listeners that capture this row's media, so a recycled
                // holder reports the media it now shows.
                binding.root.setThrottledClickListener { onClick(it, media, NewsAction.ACTION_MEDIA_HOME) }
                binding.tvFollow.setThrottledClickListener { onClick(it, media, NewsAction.ACTION_FOLLOW_MEDIA) }
            }
        }
    }

    inner class MediaHolder(val binding: ItemDiscoveryMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The selected state and the text (App_Following or App_Common_Follow) always change
         * together.
         */
        fun setFollowed(followed: Boolean) {
            binding.tvFollow.isSelected = followed
            binding.tvFollow.text = context.getString(if (followed) R.string.App_Following else R.string.App_Common_Follow)
        }
    }
}
