/*
 * Election banner list row that only keeps its context, binding and a click callback taking view,
 * data and track event.
 */
package app.newslist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemElectionBannerBinding

class ForyouElectionBannerHolder(
    val context: Context, val binding: ItemElectionBannerBinding, val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

}
