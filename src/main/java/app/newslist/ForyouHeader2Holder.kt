/*
 * Builds a header row that pairs a horizontal tab strip with a ViewPager2 of news fragments, one
 * page per header item. submitItems drops blocked media and then rebuilds both adapters over the
 * shared items list. Tapping a tab moves the pager, and pageChangeCallback moves the tab highlight
 * and scrolls the strip to match. HeaderPagerAdapter creates each page fragment and starts loading
 * either top news or one media's news in the fragment's view model. getCurrentNews reads the news
 * already loaded by the page on screen.
 */
package app.newslist

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.localnews.ForyouTopNewsFragment
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ForYouHeaderBinding
import app.util.AppDispatchers
import app.util.BlockUserHelper
import app.util.Logger
import app.util.dpToPx
import app.comment2.UniformSpacingDecoration
import app.city.MediaTabAdapter
import app.city.NewsExposureListener
import app.localnews.RefreshableHost
import app.home.jobs.ForyouTopViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.adapter.holder.ForYouViewPager2Exception
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.widget.scrollbar.CenterLayoutManager
import kotlinx.coroutines.launch

class ForyouHeader2Holder constructor(
    val fm: Fragment,
    val binding: ForYouHeaderBinding, val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit, val isForYou: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One instance, so submitItems can remove it before adding it again and never stacks two
     * spacings.
     */
    val itemDecoration: UniformSpacingDecoration = UniformSpacingDecoration(dpToPx(16).toInt())
    var adapter: MediaTabAdapter? = null
    var pagerAdapter: HeaderPagerAdapter? = null
    /**
     * Refilled in place by submitItems; HeaderPagerAdapter holds this same list object, and the
     * tab adapter gets a copy.
     */
    var items: ArrayList<MediaDetailModel> = ArrayList<MediaDetailModel>()

    /**
     * Creates one ForyouTopNewsFragment per item, owned by the given fragment's child fragment
     * manager and lifecycle.
     */
    class HeaderPagerAdapter constructor(
        val items: ArrayList<MediaDetailModel>,
        val owner: ForyouHeader2Holder, fragment: Fragment,
    ) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            val fragment = ForyouTopNewsFragment()
            // Exposure reports with null data are dropped; all others go to the row's click
            // callback.
            fragment.trackExposure = { v, d, e -> if (d != null) owner.onClickLister(v, d, e) }
            // The request id is the creation time in milliseconds and goes with the load call
            // started below.
            fragment.requestId = System.currentTimeMillis()
            fragment.topNews.clear()
            // The top header clears the recorded top news id, loads top news for this position on
            // the view model's executor dispatcher, and marks the fragment hasShown at once.
            if (item is MediaDetailModel.TopHeaderItem) {
                RecommendModuleActionEvent.clearForyouTopNewsId()
                val viewModel: ForyouTopViewModel = fragment.pagingHelper
                val requestId = fragment.requestId
                viewModel.viewModelScope.launch(viewModel.executorDispatcher + AppDispatchers.exceptionHandler) {
                    viewModel.loadTopNews(position, requestId)
                }
                fragment.hasShown = true
            } else if (item is MediaDetailModel.MediaHeaderItem) {
                val viewModel: ForyouTopViewModel = fragment.pagingHelper
                val requestId = fragment.requestId
                item.newsMedia.mediaName
                viewModel.viewModelScope.launch(viewModel.executorDispatcher + AppDispatchers.exceptionHandler) {
                    viewModel.loadMediaNews(position, requestId, item)
                }
                fragment.hasShown = false
            }
            return fragment
        }

        // A failure while binding a page is recorded to Crashlytics as ForYouViewPager2Exception
        // instead of crashing the list.
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: List<Any>) {
            try {
                super.onBindViewHolder(holder, position, payloads)
            } catch (e: Exception) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ForYouViewPager2Exception(e.message ?: ""))
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Keeps the tab strip in step with the pager: scrolls the strip to the page, then redraws the
     * old and new selected tabs with the position as payload.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            try {
                val adapter = adapter ?: return
                // Ignores a page the tab list cannot hold, e.g. page 3 with only 3 tabs.
                if (adapter.itemCount <= position) return
                binding.recyclerTopNews.layoutManager?.smoothScrollToPosition(
                    binding.recyclerTopNews,
                    RecyclerView.State(),
                    position
                )
                // The old selection is notified before selectedPosition changes so it redraws as
                // unselected.
                adapter.notifyItemChanged(adapter.selectedPosition, position)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position, position)
                // Outside For You, the page index is stored in RefreshableHost.refreshCount; page
                // 0 calls scheduleShow(1), and any other page calls cancelShow(1).
                if (!isForYou) {
                    RefreshableHost.refreshCount = position
                    NewsExposureListener.timer.run {
                        if (position == 0) {
                            scheduleShow(1)
                        } else {
                            cancelShow(1)
                        }
                    }
                }
            } catch (e: Throwable) {
               e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the header from the given items; a null list, or one left empty by the filter,
     * keeps the current header.
     */
    fun submitItems(items: List<MediaDetailModel>?) {
        items?.size
        try {
            // Keeps the top header and every media header whose media is not blocked
            val visibleItems = (if (items != null) items.toList() else emptyList<MediaDetailModel>()).filter {
                    when (it) {
                        is MediaDetailModel.TopHeaderItem -> true
                        is MediaDetailModel.MediaHeaderItem -> !BlockUserHelper.isMediaBlocked(it.newsMedia.mediaId)
                        else -> false
                    }
            }
            if (visibleItems.isEmpty()) {
                return
            }
            // An unchanged list is only rebuilt while the shared count is 0
            if (this.items != visibleItems || RefreshableHost.refreshCount == 0) {
                this.items.clear()
                this.items.addAll(visibleItems)
                // Detaches the old decoration and page callback and blocks swiping while both
                // adapters are replaced.
                binding.recyclerTopNews.removeItemDecoration(itemDecoration)
                binding.pagerTopNews.unregisterOnPageChangeCallback(pageChangeCallback)
                binding.pagerTopNews.isUserInputEnabled = false
                // Relies on ViewPager2 keeping its inner RecyclerView as child 0; any other child
                // makes the cast throw, which the catch below logs.
                val recyclerView = binding.pagerTopNews.getChildAt(0) as RecyclerView
                val items = this.items
                // Same tag string that ForyouHeaderHolder puts on its news list.
                binding.root.setTag("swipe_ignore_hot_detail_header_tag")
                binding.recyclerTopNews.addItemDecoration(itemDecoration)
                binding.recyclerTopNews.itemAnimator = null
                binding.recyclerTopNews.layoutManager = CenterLayoutManager(NewsApplication.appContext())
                // A tab tap jumps the pager without animation, only if the pager has a page at
                // that index.
                val adapter = MediaTabAdapter{ _, _, position ->
                    if (binding.pagerTopNews.adapter != null && binding.pagerTopNews.adapter!!.itemCount > position) {
                        binding.pagerTopNews.setCurrentItem(position, false)
                    }
                }
                this.adapter = adapter
                binding.recyclerTopNews.adapter = adapter
                adapter?.notifyDataSetChanged()
                this.adapter?.run {
                    tabList.clear()
                    tabList.addAll(items)
                    notifyDataSetChanged()
                }
                // A new pager adapter on every rebuild means the pages are created again and their
                // loads restart.
                val pagerAdapter = HeaderPagerAdapter(items, this, this.fm)
                this.pagerAdapter = pagerAdapter
                // Right padding with clipToPadding off leaves 60dp for the next page to show at
                // the edge.
                recyclerView.setPadding(0, 0, dpToPx(60).toInt(), 0)
                recyclerView.clipToPadding = false
                binding.pagerTopNews.offscreenPageLimit = 1
                binding.pagerTopNews.adapter = pagerAdapter
                pagerAdapter.notifyDataSetChanged()
                // The callback returns only after the new adapter is attached; then the pager
                // resets to page 0 and swiping is allowed again.
                binding.pagerTopNews.registerOnPageChangeCallback(pageChangeCallback)
                binding.pagerTopNews.setCurrentItem(0, false)
                binding.pagerTopNews.isUserInputEnabled = true
            }
        } catch (e: Throwable) {
            Logger.logThrowable("ForyouHeaderHolder2", e)
        }
    }

    fun getCurrentNews(): List<News> {
        // Looks up the current page's fragment by the tag FragmentStateAdapter gives it. Returns
        // empty when that fragment is absent or of another type.
        val position = getCurrentPosition()
        // Default getItemId returns the position, so page 2 is looked up under tag f2; with no
        // pager adapter the position is used directly.
        val itemId = pagerAdapter?.getItemId(position) ?: position.toLong()
        return ((fm.childFragmentManager.findFragmentByTag("f$itemId") as? ForyouTopNewsFragment)?.topNews?.toList()) ?: emptyList()
    }

    fun getCurrentPosition(): Int {
        return binding.pagerTopNews.currentItem
    }
}
