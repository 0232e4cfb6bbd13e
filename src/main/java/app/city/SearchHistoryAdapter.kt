/*
 * Lists search-history keys as tappable text rows. A tap goes through a ClickForwarder, built from
 * the row's holder and key, to the listener given at construction.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.newslist.ClickForwarder
import app.newslist.ItemClickHolder
import app.ui.binding.ItemHintBinding as ItemSearchHistoryBinding
import app.util.setThrottledClickListener

class SearchHistoryAdapter(
    private val onClickListener: (View, String) -> Unit
) : RecyclerView.Adapter<ItemClickHolder>() {

    /**
     * Callers fill this list directly. Nothing here calls notify, so callers must refresh the
     * adapter after changing it.
     */
    val mKeyList = ArrayList<String>()

    override fun onBindViewHolder(holder: ItemClickHolder, position: Int) {
        val key = mKeyList[position]
        holder.binding.hintText.text = key
        // The listener is set on every bind, so a recycled row forwards its current key.
        holder.binding.hintText.setThrottledClickListener(ClickForwarder(holder, key))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClickHolder {
        val binding = ItemSearchHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemClickHolder(binding, onClickListener)
    }

    override fun getItemCount() = mKeyList.size
}
