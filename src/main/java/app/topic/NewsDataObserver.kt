/*
 * Applies each news delivery to the topic screen. It chooses between the list, a no-network
 * loading view and an error view, and it submits new items with a notice hint and ads. It then
 * applies any pending scroll target. The state views are created lazily and kept on the fragment.
 * It always ends by stopping the refresh spinner and clearing isLoading, and that is what lets the
 * refresh queue start its next load.
 */
package app.topic

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.ui.binding.FragmentTopicNewsBinding
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import ads.control.AdManager
import ads.control.FeedType
import app.listener.EmptyRetryListener

class NewsDataObserver(private val fragment: TopicFragment) : Function1<NewsLiveData?, Unit> {
    override fun invoke(data: NewsLiveData?) {
        // The binding is null once the view is gone. Every view access below is null-safe, but the
        // adapter and fragment state are still updated.
        val binding = fragment.binding as FragmentTopicNewsBinding?
        if (data != null) {
            fragment.adapter?.let { adapter ->
                if (data.noNetWork) {
                    // This flag is set on every offline delivery, whether or not the list is
                    // empty.
                    fragment.waitingForNetwork = true
                    if (adapter.currentList.isEmpty()) {
                        if (data.news.isEmpty()) {
                            // The view is created once and then reused. Its retry listener is set
                            // again on each offline delivery that finds both lists empty.
                            if (fragment.loadingView == null) {
                                fragment.loadingView = EmptyStateView2(
                                    fragment.requireContext()
                                ).apply {
                                    attachTo(binding?.emptyState)
                                }
                            }
                            fragment.loadingView?.setRetryListener(EmptyRetryListener(fragment, 3))
                            binding?.recyclerView?.visibility = View.GONE
                            fragment.errorView?.visibility = View.GONE
                            fragment.loadingView?.visibility = View.VISIBLE
                        } else {
                            // When offline but holding news, those items are shown as they are.
                            fragment.showNewsList(data.news)
                        }
                    } else {
                        fragment.loadingView?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        fragment.errorView?.visibility = View.GONE
                        if (data.news.isEmpty()) {
                            val previous = adapter.currentList.size
                            // With 20 rows, for example, row 19 is rebound with an empty payload.
                            // A list of one row is left alone.
                            if (previous > 1) {
                                adapter.notifyItemChanged(previous - 1, "")
                            }
                        }
                    }
                } else if (adapter.currentList.isEmpty()) {
                    if (data.news.isEmpty()) {
                        fragment.loadingView?.visibility = View.GONE
                        if (fragment.errorView != null) {
                            fragment.errorView?.visibility = View.VISIBLE
                        } else {
                            // A newly created error view is attached but is not given an explicit
                            // visibility here.
                            fragment.errorView = EmptyStateView(
                                fragment.requireContext()
                            ).apply {
                                attachTo(binding?.emptyState)
                            }
                        }
                        binding?.recyclerView?.visibility = View.GONE
                    } else {
                        fragment.showNewsList(data.news)
                    }
                } else if (data.news.isEmpty()) {
                    val previous = adapter.currentList.size
                    if (previous > 1) {
                        adapter.notifyItemChanged(previous - 1, "")
                    }
                } else {
                    fragment.loadingView?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                    fragment.errorView?.visibility = View.GONE
                    val currentList = data.news
                    val noticeList = ArrayList<NewsModel>().toMutableList()
                    val context = fragment.context
                    // Show the notice hint as the second item while notifications are disabled
                    if (context != null &&
                        !(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .areNotificationsEnabled() &&
                        currentList.isNotEmpty() && currentList.none { it is NewsModel.HintNoticeItem }
                    ) {
                        // The hint goes in at index 1 of data.news itself, not of noticeList. The
                        // none check stops a list that is delivered again from getting a second
                        // hint.
                        val allList = currentList as ArrayList<NewsModel>
                        allList.add(1, NewsModel.HintNoticeItem("notice"))
                    }
                    // AdManager receives the still-empty noticeList, so the offset is 0, together
                    // with data.news. Whatever it leaves in noticeList is what the adapter gets.
                    AdManager.insertAdsByEnum(
                        list = noticeList,
                        news = data.news,
                        offset = noticeList.size,
                        enum = FeedType.TOPIC_FEED
                    )
                    adapter.submitList(
                        noticeList
                    )
                }
            }
            if (binding != null) {
                val target = fragment.targetPosition
                // A target of 0 means nothing is pending. A positive target is used once, then
                // cleared along with the target news id.
                if (target > 0) {
                    binding.recyclerView.scrollToPosition(target)
                    fragment.targetPosition = 0
                    fragment.targetNewsId = 0L
                }
            }
        }
        // This also runs for null data, so no delivery leaves a load marked as running.
        binding?.swipeRefresh?.isRefreshing = false
        fragment.isLoading = false
    }
}
