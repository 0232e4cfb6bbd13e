package app.city

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.jp.R

/**
 * The tab strip above the For-you header pages: one tab per page item, titled by titleOf. The
 * selected tab is drawn in the accent colour; a tap hands (view, item, position) to onTabClick.
 */
class MediaTabAdapter(
    private val titleOf: (Any) -> String,
    private val onTabClick: (View, Any, Int) -> Unit
) : RecyclerView.Adapter<MediaTabAdapter.TabHolder>() {
    val tabList = ArrayList<Any>()
    var selectedPosition = 0

    class TabHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val title = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (8 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            maxLines = 1
        }
        return TabHolder(title)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        holder.title.text = titleOf(tabList[position])
        val color = if (position == selectedPosition) R.color.c5 else R.color.t3
        holder.title.setTextColor(ContextCompat.getColor(holder.title.context, color))
        holder.title.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onTabClick(it, tabList[current], current)
        }
    }

    override fun getItemCount(): Int = tabList.size
}
