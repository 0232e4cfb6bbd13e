/*
 * Handles each new search result list by stopping the pull-to-refresh spinner and then showing the
 * results, a network error view or a no-data view. Both empty-state views are created lazily on
 * the fragment the first time they are needed and attached to the binding root; after that they
 * are only toggled by visibility. Whether a refresh was in progress is captured first, so the
 * submit callback can scroll the list back to the top.
 */
package app.search

import android.view.View
import app.ui.binding.NewsListBinding
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import kotlin.jvm.internal.Lambda

class SearchResultsConsumer(private val fragment: SearchPostFragment) :
    Lambda<Unit>(1), Function1<MutableList<NewsModel>?, Unit> {

    override fun invoke(list: MutableList<NewsModel>?) {
        // Read before clearing, because the next line resets the flag and the scroll decision
        // needs the old value.
        val refreshing = (fragment.binding as? NewsListBinding)?.swipeRefresh?.isRefreshing == true
        (fragment.binding as? NewsListBinding)?.swipeRefresh?.isRefreshing = false
        when {
            // A null list takes the same path as an empty one.
            list.isNullOrEmpty() -> {
                when {
                    // With no network, the error view with retry is shown and the no-data view is
                    // hidden.
                    !NetworkChecker.isNetworkAvailable(fragment.requireContext()) -> {
                        fragment.networkErrorView ?: let {
                            fragment.networkErrorView = EmptyStateView2(fragment.requireContext()).apply {
                                attach((fragment.binding as? NewsListBinding)?.root)
                                (fragment.binding as? NewsListBinding)?.newsList?.visibility = View.GONE
                            }
                        }
                        (fragment.binding as? NewsListBinding)?.newsList?.visibility = View.GONE
                        // The retry listener is set on every pass, not only when the view is
                        // created.
                        fragment.networkErrorView?.setOnRetryListener(RetryLoadAction(fragment))
                        fragment.noDataView?.visibility = View.GONE
                        fragment.networkErrorView?.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.networkErrorView?.visibility = View.GONE
                        fragment.noDataView?.let {
                            it.visibility = View.VISIBLE
                        } ?: let {
                            fragment.noDataView = EmptyStateView(fragment.requireActivity()).apply {
                                setContent(R.string.App_NoData, R.drawable.no_posts, R.color.i1_4)
                                attach((fragment.binding as? NewsListBinding)?.root)
                            }
                        }
                        (fragment.binding as? NewsListBinding)?.newsList?.visibility = View.GONE
                    }
                }
            }
            else -> {
                fragment.networkErrorView?.visibility = View.GONE
                fragment.noDataView?.visibility = View.GONE
                (fragment.binding as? NewsListBinding)?.newsList?.visibility = View.VISIBLE
                // The scroll-to-top runnable runs after the new list is committed.
                fragment.adapter?.submitList(list, ScrollToTopRunnable(refreshing, fragment))
            }
        }
    }
}
