/*
 * Handles each news result emitted to the local feed and chooses between a no-network placeholder,
 * an error placeholder and the list. While a refresh is pending, the result goes through
 * renderNewsList or a placeholder and then posts the refresh end event. A no-network result
 * without a pending refresh is dropped. Any other result gets an optional notification hint and
 * ads, and is submitted straight to the adapter. Whatever the branch, including a null result, the
 * spinner stops and the pending flag clears.
 */
package app.localfeed

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.control.AdManager
import ads.control.FeedType
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import kotlin.jvm.internal.Lambda

class NewsDataObserver(
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(1),
    Function1<NewsLiveData?, Unit> {
    override fun invoke(liveData: NewsLiveData?) {
        liveData?.let {
            if (it.noNetWork) {
                if (fragment.hasPendingRefresh) {
                    if (it.news.isEmpty()) {
                        // The no-network placeholder is created once and kept on the fragment.
                        // Later calls only rebind retry and show it.
                        if (fragment.emptyView == null) {
                            val emptyView = EmptyStateView2(fragment.requireContext())
                            fragment.emptyView = emptyView
                            emptyView.attachTo(fragment.binding?.root)
                        }
                        // Retry calls refreshNews(1), while RefreshAction passes 0.
                        fragment.emptyView?.bindRetry {
                            fragment.refreshNews(1)
                        }
                        fragment.binding?.list?.visibility = View.GONE
                        fragment.errorView?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.VISIBLE
                    } else {
                        fragment.renderNewsList(it.news)
                    }
                    fragment.postRefreshEndEvent()
                }
            } else if (fragment.hasPendingRefresh) {
                if (it.news.isEmpty()) {
                    fragment.emptyView?.visibility = View.GONE
                    // The error placeholder is also created lazily. On reuse, it is reattached if
                    // the binding root no longer holds it, after first detaching it from any old
                    // parent.
                    if (fragment.errorView == null) {
                        val errorView = EmptyStateView(fragment.requireContext())
                        fragment.errorView = errorView
                        errorView.attachTo(fragment.binding?.root)
                    } else {
                        fragment.errorView?.visibility = View.VISIBLE
                        val contains = fragment.binding?.root?.let { root ->
                            root.indexOfChild(fragment.errorView) != -1
                        } ?: false
                        if (!contains) {
                            (fragment.errorView?.parent as? ViewGroup)?.removeView(fragment.errorView)
                            fragment.errorView?.attachTo(fragment.binding?.root)
                        }
                    }
                    fragment.binding?.list?.visibility = View.GONE
                } else {
                    fragment.renderNewsList(it.news)
                }
                fragment.postRefreshEndEvent()
            } else {
                fragment.emptyView?.visibility = View.GONE
                fragment.binding?.list?.visibility = View.VISIBLE
                fragment.errorView?.visibility = View.GONE
                // Ads go into an empty result list starting at its size, which is 0, with the news
                // copy as the source.
                val newsRst = ArrayList<NewsModel>().toMutableList()
                val newsItemList = ArrayList<NewsModel>(it.news)
                val context = fragment.context
                // When notifications are disabled and news exists, a notice hint goes in at index
                // 1, after the first item. With a one-item list, it lands at the end.
                if ((context != null &&
                        !(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .areNotificationsEnabled()) &&
                    it.news.isNotEmpty()
                ) {
                    newsItemList.add(1, NewsModel.HintNoticeItem("notice"))
                }
                AdManager.insertAdsByEnum(newsRst, newsItemList, newsRst.size, FeedType.LOCAL)
                fragment.adapter?.submitList(newsRst)
            }
        }
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.hasPendingRefresh = false
    }
}
