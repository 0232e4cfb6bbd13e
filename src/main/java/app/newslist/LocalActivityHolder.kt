/*
 * Shows up to five local activities in a horizontal pager inside a feed row. bind builds a fresh
 * adapter from the response list and shows or hides a "more" link. That link opens the full event
 * list for the response's admin name, and each activity click opens its detail page. Both screens
 * receive the from value.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.ActivityListAdapter
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.HorizontalPagerBinding
import app.util.dpToPx
import app.util.loadFailedNewsIds
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.network.rsp.ActivityListInfo
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import com.telrenia.android.localnews.ui.localevent.LocalEventDetailActivity
import com.telrenia.android.localnews.ui.localevent.LocalEventHomeActivity
import java.util.HashSet

class LocalActivityHolder(
    private val binding: HorizontalPagerBinding,
    private val onClickListener: (view: View, data: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit
    , private val from:String
) : RecyclerView.ViewHolder(binding.root) {

    private var adapter: ActivityListAdapter? = null


    private fun initAdapter(list: List<ActivityListInfo>, failedNewsIds: HashSet<Long>) {
        val start = 0
        // Caps the pages at five. A list of 8 yields items 0 to 4, a list of 3 yields all three,
        // and an empty list yields nothing.
        val end = if (5 > list.size) list.size else 5

        val subList =
            if (start < end) list.subList(start, end) else emptyList()


        // With one item or none, the more link is hidden.
        if (subList.size <= 1) {
            binding.tvMore.visibility = View.GONE
        } else {
            binding.tvMore.visibility = View.VISIBLE
        }

        val recyclerView: RecyclerView = binding.pager.getChildAt(0) as RecyclerView

        // A new adapter is created on every bind. Only ActivityListInfo items open the detail
        // screen.
        adapter= ActivityListAdapter { view, data, newsClickEnum ->
            if(data is ActivityListInfo) {
                LocalEventDetailActivity.start(
                    binding.root.context,
                    data,
                  from
                )
            }
        }
        adapter?.activityList?.run {
            clear()
            addAll(subList)
            adapter!!.notifyDataSetChanged()
        }

        // While the more link shows, the pager's inner RecyclerView gets 70 dp of right padding,
        // and clipToPadding false lets pages scroll into that space. Otherwise the padding is
        // reset, since a recycled row may still carry the earlier padding.
        if (binding.tvMore.visibility == View.VISIBLE) {
            recyclerView.setPadding(0, 0, dpToPx(70).toInt(), 0)
            recyclerView.clipToPadding = false
            recyclerView.isNestedScrollingEnabled = false
        } else {
            recyclerView.setPadding(0, 0, 0, 0)
        }


        binding.pager.run {
            offscreenPageLimit = 1
            adapter = this@LocalActivityHolder.adapter!!
        }
    }

    fun bind( activityInfo: ActivityListResp) {
        initAdapter(activityInfo.list, loadFailedNewsIds)
        binding.tvMore.setThrottledClickListener {

            LocalEventHomeActivity.startIntent(
                binding.root.context,activityInfo.adminName,from
            )
        }
    }
}
