/*
 * Shows a fixed list of NewsTopCategory entries as text rows and tracks which row is highlighted.
 * A full bind sets each row's name, its selected state from selectedIndex and a throttled click
 * listener built from the holder, position and category. The caller's onClickListener reaches each
 * holder through onCreateViewHolder. The payload bind restyles an already bound row's selected or
 * bold state without rebinding its text.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.holder.CategoryClickListener
import app.holder.CategoryViewHolder
import app.ui.binding.TextItemBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

internal class CategoryAdapter(
    private val context: Context,
    private val categories: List<NewsTopCategory>,
    private val onClickListener: (Int, NewsTopCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        const val PAYLOAD_BOLD_ON = 1
        const val PAYLOAD_BOLD_OFF = 2
        const val PAYLOAD_SELECTED_ON = 0
        const val PAYLOAD_SELECTED_OFF = 4
    }

    public var selectedIndex = 0
    public var scrollOffset = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryViewHolder
        val category = categories[position]

        // With selectedIndex 0, row 0 is selected and row 1 is also set bold; for any other index
        // only the matching row is selected, e.g. index 3 selects row 3 and clears the rest.
        if (selectedIndex == 0) {
            when (position) {
                0 -> holder.setSelected(true)
                1 -> { holder.setSelected(false); holder.setBold(true) }
                else -> holder.setSelected(false)
            }
        } else {
            holder.setSelected(position == selectedIndex)
        }
        holder.binding.text.text = category.name
        holder.binding.text.setThrottledClickListener(
            CategoryClickListener(holder, position, category)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_discovery_category, parent, false
        )
        // The inflated layout's root must be a TextView, or this cast throws.
        return CategoryViewHolder(
            context,
            TextItemBinding(itemView as TextView),
            onClickListener
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as CategoryViewHolder
        // Only the first payload is read, and it acts only if it is an Int equal to one of the
        // constants; anything else changes nothing. With no payloads, super falls back to the full
        // two-argument bind.
        if (payloads.isNotEmpty()) {
            val value = payloads[0]
            if (value is Int) {
                when (value) {
                    PAYLOAD_SELECTED_ON -> holder.setSelected(true)
                    PAYLOAD_SELECTED_OFF -> holder.setSelected(false)
                    PAYLOAD_BOLD_ON -> holder.setBold(true)
                    PAYLOAD_BOLD_OFF -> holder.setBold(false)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
