package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.newslist.MediaTagViewHolder
import app.ui.binding.AvatarNameBinding
import com.telrenia.android.localnews.model.MediaDetailModel

/**
 * The tab strip above the For-you header pages: one media chip per page item (MediaTagViewHolder).
 * The selected tab gets the selected styling; a tap hands (view, item, position) to onTabClick.
 */
class MediaTabAdapter(
    private val onTabClick: (View, Any?, Int) -> Unit
) : RecyclerView.Adapter<MediaTagViewHolder>() {
    val tabList = ArrayList<Any>()
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaTagViewHolder =
        MediaTagViewHolder(AvatarNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MediaTagViewHolder, position: Int) {
        holder.bindTab(tabList[position] as MediaDetailModel, position, selectedPosition, onTabClick)
    }

    override fun getItemCount(): Int = tabList.size
}
