/*
 * Shows media grouped by category in an ExpandableAdapter: each CategoryMediaItem is a group
 * header and its medias are the children. refreshCategoryItem swaps the whole list and redraws it.
 * Counting and binding check positions against categories, so out-of-range positions give zero
 * children or skip the bind. Group rows show the title, get a top margin unless their position is
 * 0, and are drawn expanded on each bind. Child rows show the media name and icon plus a follow
 * toggle, and route clicks to the callbacks given to the constructor.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import app.ui.binding.ItemDiscoveryMediaBinding
import app.ui.binding.ItemMediaSecondCategoryBinding
import expandable.ExpandableAdapter
import expandable.ExpandableAdapter.ExpandableViewHolder
import com.bumptech.glide.Glide
import app.util.dpToPx
import app.util.setThrottledClickListener

class CategoryMediaAdapter(
    val context: Context,
    val onClickListener: (View, Any) -> Unit,
    val onFollowListener: (View, NewsMedia, Boolean) -> Unit
) : ExpandableAdapter<ExpandableViewHolder>() {
    /**
     * Replaced as a whole by refreshCategoryItem and never changed in place here.
     */
    var categories: List<CategoryMediaItem> = ArrayList()

    /** Shows these groups in place of the earlier ones. */
    fun refreshCategoryItem(items: List<CategoryMediaItem>) {
        categories = items
        notifyDataSetChanged()
    }

    override fun getChildCount(groupPosition: Int): Int {
        // Positions past the end give 0 instead of throwing; with 3 groups, group 3 has 0
        // children.
        return if (categories.size > groupPosition) {
            categories[groupPosition].medias.size
        } else {
            0
        }
    }

    override fun bindChildViewHolder(
        holder: ExpandableViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        // The bind is skipped when the holder is not a MediaViewHolder, when either index is out
        // of range, or when the media entry is null.
        if (holder is MediaViewHolder && categories.size > groupPosition) {
            val category = categories[groupPosition]
            if (category.medias.size > childPosition) {
                val media = category.medias[childPosition]
                if (media != null) {
                    holder.binding.tvMedia.text = media.mediaName
                    holder.imageLoader.load(media.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(holder.binding.ivMediaIcon)
                    holder.binding.root.setThrottledClickListener {
                        holder.onClickListener(it, media)
                    }

                    if (media.hideLine) {
                        holder.binding.line.visibility = View.GONE
                    } else {
                        holder.binding.line.visibility = View.VISIBLE
                    }
                    // Only follow == 1 counts as followed; any other value shows the follow label.
                    val followed = media.follow == 1
                    holder.setFollowed(followed)
                    // followed is captured at bind time, so the listener reports the state shown
                    // at the last bind until the row is bound again.
                    holder.binding.tvFollow.setThrottledClickListener {
                        holder.onFollowListener(it, media, followed)
                    }
                }
            }
        }
    }

    override fun bindGroupViewHolder(
        holder: ExpandableViewHolder,
        groupPosition: Int,
        payloads: List<Any>
    ) {
        if (holder is CategoryViewHolder && categories.size > groupPosition) {
            val item = categories[groupPosition]
            holder.binding.name.text = item.title
            // Margins are set in both branches because group holders are recycled. A group at
            // position 0 gets no top margin and other groups get 16 dp. Layout params of any other
            // type leave the margins untouched.
            if (item.position != 0) {
                if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
                    (holder.binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(
                        0,
                        dpToPx(16).toInt(),
                        0,
                        0
                    )
                }
            } else {
                if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
                    (holder.binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                }
            }
            // The expanded arrow is set on every bind, whatever the group's expansion state;
            // setGroupExpanded changes it later.
            holder.setExpanded(true)
        }
    }

    override fun createChildViewHolder(viewGroup: ViewGroup): ExpandableViewHolder {
        val items = ItemDiscoveryMediaBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        // Child holders receive the same click and follow callbacks the adapter was built with.
        return MediaViewHolder(context, items, onClickListener, onFollowListener)
    }

    override fun createGroupViewHolder(viewGroup: ViewGroup): ExpandableViewHolder {
        val items = ItemMediaSecondCategoryBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return CategoryViewHolder(context, items, onClickListener)
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    /**
     * Only CategoryViewHolder reacts; any other holder type ignores the call.
     */
    override fun setGroupExpanded(holder: ExpandableViewHolder, expanded: Boolean) {
        if (holder is CategoryViewHolder) {
            holder.setExpanded(expanded)
        }
    }

    inner class MediaViewHolder(
        val context: Context,
        val binding: ItemDiscoveryMediaBinding,
        val onClickListener: (View, NewsMedia) -> Unit,
        val onFollowListener: (View, NewsMedia, Boolean) -> Unit
    ) : ExpandableViewHolder(binding.root) {
        /**
         * Requests go through the application instance, so loads follow the application lifecycle
         * rather than a screen's.
         */
        val imageLoader =
            Glide.with(NewsApplication.INSTANCE)

        fun setFollowed(isFollowed: Boolean) {
            // The selected state and the label text both follow isFollowed.
            binding.tvFollow.isSelected = isFollowed
            binding.tvFollow.text =
                if (isFollowed) context.getString(R.string.App_Following) else context.getString(
                    R.string.App_Common_Follow
                )
        }
    }

    inner class CategoryViewHolder(
        val context: Context,
        val binding: ItemMediaSecondCategoryBinding,
        val onClickListener: (View, Any) -> Unit
    ) : ExpandableViewHolder(binding.root) {

        fun setExpanded(expanded: Boolean) {
            // Upper arrow when expanded, lower arrow when collapsed.
            if (expanded) {
                binding.icon.setImageResource(R.drawable.icon_line_arrow_upper_small)
            } else {
                binding.icon.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
        }
    }
}
