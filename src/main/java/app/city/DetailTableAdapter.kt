/*
 * Shows a string-to-string map as table rows, each with a key, a value and a divider. A row's key
 * and value are the entries at the same position in the map's key and value views, which iterate
 * in the same order. The divider is hidden only on the final row, and the row count is the map
 * size.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import app.newslist.DetailViewHolder

import app.ui.binding.EventDetailTableBinding

class DetailTableAdapter : RecyclerView.Adapter<DetailViewHolder>() {

    /**
     * Because this is a HashMap, rows follow the map's hash iteration order, not the order in
     * which entries were put.
     */
    var entries = hashMapOf<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val binding = EventDetailTableBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // elementAt walks the key view up to the index. For example, position 2 yields the third
        // key, and the matching line below yields the third value.
        val key = entries.keys.elementAt(position)
        val value = entries.values.elementAt(position)
        // With three entries, itemCount is 3, so only position 2 counts as last.
        val isLast = position == itemCount - 1
        holder.binding.apply {
            tvKey.text = key
            tvValue.text = value
            // The divider is hidden under the last row
            vLine.isInvisible = isLast
        }
    }

    override fun getItemCount() = entries.size
}

// The table row's key, value and divider under the names the adapter uses.
private val EventDetailTableBinding.tvKey get() = firstText
private val EventDetailTableBinding.tvValue get() = secondText
private val EventDetailTableBinding.vLine get() = divider
