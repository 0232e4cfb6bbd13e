/*
 * Applies each NewsLiveData result to the local news screen, choosing among the list, the empty
 * view and the error view. The outcome depends on three checks: whether the result reports no
 * network, whether the adapter already shows items, and whether the result carries news. Empty and
 * error views are created once and kept on the fragment. Every call, even with null, ends by
 * clearing the refresh flags.
 */
package app.localnews

import android.view.ViewGroup
import android.app.NotificationManager
import android.content.Context
import androidx.core.view.isVisible
import ads.control.AdManager
import ads.control.FeedType
import app.comment2.LocalEmptyView
import app.comment2.EmptyStateView2
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class NewsStateObserver(private val fragment: LocalFragment) : (NewsLiveData?) -> Unit {
    override fun invoke(value: NewsLiveData?) {
        if (value != null) {
            // Stored before branching, so it is updated even when the result carries no news.
            fragment.page = value.loadKey
            if (value.noNetWork) {
                // First load with no network: with no news, the lazily created empty view is shown
                // and its retry calls requestRefresh; with news, they are shown anyway.
                if (fragment.adapter.currentList.isEmpty()) {
                    if (value.news.isEmpty()) {
                        if (fragment.emptyView == null) {
                            fragment.emptyView = EmptyStateView2(fragment.requireContext()).apply {
                                attachTo(fragment.binding?.root as? ViewGroup)
                            }
                        }
                        fragment.emptyView?.bindRetry {
                            fragment.requestRefresh()
                        }
                        fragment.binding?.list?.isVisible = false
                        fragment.errorView?.isVisible = false
                        fragment.emptyView?.isVisible = true
                    } else {
                        fragment.showList(value.news)
                    }
                    LocalFragment.reportRefreshEnd(fragment)
                } else {
                    fragment.emptyView?.isVisible = false
                    fragment.binding?.list?.isVisible = true
                    fragment.errorView?.isVisible = false
                    if (value.news.isEmpty()) {
                        // Nothing new while items are already shown: only the last row is
                        // re-notified, so a list of size 20 notifies index 19, and a list of one
                        // item is left alone.
                        fragment.adapter.currentList.size.let {
                            if (it > 1) {
                                fragment.adapter.notifyItemChanged(it - 1, "")
                            }
                        }
                    }
                }
            } else {
                if (fragment.adapter.currentList.isEmpty()) {
                    if (value.news.isEmpty()) {
                        fragment.emptyView?.isVisible = false
                        // Network is fine but there is nothing to show. The error view is built on
                        // first need, with a change-location action that opens the location
                        // picker, and is reused afterwards.
                        if (fragment.errorView != null) {
                            fragment.errorView?.isVisible = true
                        } else {
                            fragment.errorView = LocalEmptyView(fragment.requireContext()).apply {
                                attachTo(fragment.binding?.root as? ViewGroup)
                            }
                            fragment.errorView?.bindChangeLocation {
                                LocationPickerLaunch(fragment).invoke()
                            }
                        }
                        fragment.binding?.list?.isVisible = false
                    } else {
                        fragment.showList(value.news)
                    }
                    LocalFragment.reportRefreshEnd(fragment)
                } else {
                    if (value.news.isEmpty()) {
                        fragment.adapter.currentList.size.let {
                            if (it > 1) {
                                fragment.adapter.notifyItemChanged(it - 1, "")
                            }
                        }
                    } else {
                        fragment.emptyView?.isVisible = false
                        fragment.binding?.list?.isVisible = true
                        fragment.errorView?.isVisible = false
                        val finallyList = ArrayList<NewsModel>().toMutableList()
                        fragment.context?.let {
                            if (!(it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                                // When notifications are off, a HintNoticeItem is put at index 1
                                // of the incoming news, right after its first item, unless one is
                                // already present.
                                if (value.news.isNotEmpty() && value.news.none { it is NewsModel.HintNoticeItem }) {
                                    (value.news as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
                                }
                            }
                        }
                        // finallyList is still empty here, so the offset passed is 0, and its
                        // contents come from this call with the HEAD_LINE feed type.
                        AdManager.insertAdsByEnum(
                            finallyList,
                            value.news,
                            finallyList.size,
                            FeedType.HEAD_LINE
                        )
                        fragment.adapter.submitList(finallyList)
                    }
                }
            }
        }
        // Reached on every path, including a null value, so neither the swipe spinner nor the
        // refreshing flag stays set.
        fragment.binding?.swipeRefresh?.isRefreshing = false
        fragment.refreshing = false
    }
}
