/*
 * Shows a list of tag strings as coloured cards whose backgrounds cycle through seven colours by
 * position. Tags are set through setTags or the tags property; both copy them into an internal
 * list and redraw every row. Tapping a card passes the tag text to the listener with
 * CLICK_NEW_ACTIVITY_ITEM.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemLocalEventTagBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

class LocalEventTagAdapter(
    private val onClickListener: (view: View, tag: Any, event: NewsFeedTrackEvent) -> Unit
) :
    RecyclerView.Adapter<LocalEventTagAdapter.TagViewHolder>() {

    /**
     * The colour index is position % 7, so position 9 uses tab_3.
     */
    private val textColors = arrayListOf(
        R.color.tab_1,
        R.color.tab_2,
        R.color.tab_3,
        R.color.tab_4,
        R.color.tab_5,
        R.color.tab_6,
        R.color.tab_7
    )
    private val list = ArrayList<String>()

    var tags: List<String>
        get() = list
        /**
         * The JVM name keeps this setter from clashing with the explicit setTags function, which
         * has the same signature.
         */
        @JvmName("assignTags") set(value) = setTags(value)

    /**
     * The items are copied, so later changes to the caller's list do not reach the adapter. Then
     * the whole view is refreshed.
     */
    fun setTags(list: List<String>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.binding.card.setCardBackgroundColor(
            ContextCompat.getColor(
                holder.binding.root.context, textColors[position % textColors.size]
            )
        )
        val data = list[position]
        holder.binding.tagName.text = data
        // The listener is replaced on every bind, so a recycled card reports its current tag.
        holder.binding.card.setThrottledClickListener {
            holder.onClickListener.invoke(
                it,
                data,
                NewsFeedTrackEvent.CLICK_NEW_ACTIVITY_ITEM
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            ItemLocalEventTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onClickListener
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class TagViewHolder(
        val binding: ItemLocalEventTagBinding,
        val onClickListener: (view: View, tag: Any, event: NewsFeedTrackEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
