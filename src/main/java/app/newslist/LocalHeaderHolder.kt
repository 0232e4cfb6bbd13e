/*
 * Shows the local feed's service shortcuts as a horizontal list inside one feed row. The holder
 * owns a single LocalServiceAdapter, attached to the list once at construction, and each bind
 * replaces that adapter's whole list and redraws it. Clicks on services go to the callback passed
 * in.
 */
package app.newslist

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.LocalServiceAdapter
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.LocalHeaderBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalServiceModel

/** Row of local services at the top of the local feed, shown in a horizontal list. */
class LocalHeaderHolder(
    val binding: LocalHeaderBinding,
    onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val serviceAdapter = LocalServiceAdapter(onClickLister)

    init {
        val list: RecyclerView = binding.root.findViewById(R.id.local_service_list)
        list.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = serviceAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bind(list: List<LocalServiceModel>?) {
        // A null list leaves the row empty instead of keeping the previous binding's services.
        serviceAdapter.serviceList.clear()
        list?.let { serviceAdapter.serviceList.addAll(it) }
        serviceAdapter.notifyDataSetChanged()
    }
}
