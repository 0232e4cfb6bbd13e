package app.city

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.MediaDetailModel

/**
 * The tab strip above the For-you header pages: the top tab and one tab per media outlet. The
 * selected tab is drawn in the accent colour; a tap hands (view, item, position) to onTabClick.
 */
class MediaTabAdapter(
    private val onTabClick: (View, MediaDetailModel, Int) -> Unit
) : RecyclerView.Adapter<MediaTabAdapter.TabHolder>() {
    val tabList = ArrayList<MediaDetailModel>()
    var selectedPosition = 0

    class TabHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val title = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = 8.dpToPx().toInt()
            setPadding(padding, padding, padding, padding)
            maxLines = 1
        }
        return TabHolder(title)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = tabList[position]
        holder.title.text = when (item) {
            is MediaDetailModel.TopHeaderItem -> item.desc ?: ""
            is MediaDetailModel.MediaHeaderItem -> item.newsMedia.mediaName
            else -> ""
        }
        val color = if (position == selectedPosition) R.color.c5 else R.color.t3
        holder.title.setTextColor(ContextCompat.getColor(holder.title.context, color))
        holder.title.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onTabClick(it, tabList[current], current)
        }
    }

    override fun getItemCount(): Int = tabList.size
}
