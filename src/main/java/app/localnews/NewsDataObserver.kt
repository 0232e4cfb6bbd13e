/*
 * Applies each NewsLiveData emission to a LocalNewsFragment, choosing one of three cases: a
 * noNetWork emission, an emission arriving while the fragment's hasNoNetwork flag is set, or a
 * normal emission. The first two cases show either the news list or a lazily created error or
 * empty view. The normal case builds a fresh feed list (optional more-city hint, news with ads,
 * footer, location item) and submits it to newsAdapter. After any emission, even a null one, the
 * refresh spinner stops and hasNoNetwork is cleared.
 */
package app.localnews

import app.home.jobs.getShouldShowMoreCity
import android.app.NotificationManager
import android.content.Context
import android.view.View
import ads.control.AdManager
import ads.control.FeedType
import app.comment2.LocalEmptyView
import app.comment2.EmptyStateView2
import app.firebase.CastUtils
import app.ui.binding.CityListBinding
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import common.FragmentClickListener

class NewsDataObserver(val fragment: LocalNewsFragment) : (NewsLiveData?) -> Unit {

    override fun invoke(newsLiveData: NewsLiveData?) {
        if (newsLiveData != null) {
            if (newsLiveData.noNetWork) {
                // A noNetWork emission is only acted on while hasNoNetwork is set. Since the end
                // of invoke clears that flag, a second no-network emission in a row only stops the
                // spinner.
                if (fragment.hasNoNetwork) {
                    if (newsLiveData.news.isEmpty()) {
                        // The error view is created and attached once, then kept in emptyHintView.
                        // The retry listener, FragmentClickListener(fragment, 1), is rebound on
                        // every such emission.
                        if (fragment.emptyHintView == null) {
                            val networkErrorView = EmptyStateView2(fragment.requireContext())
                            fragment.emptyHintView = networkErrorView
                            val cityListBinding = fragment.binding as CityListBinding?
                            networkErrorView.attachTo(cityListBinding?.root)
                        }
                        fragment.emptyHintView?.bindRetry(FragmentClickListener(fragment, 1))
                        val cityListBinding = fragment.binding as CityListBinding?
                        val listView = cityListBinding?.list
                        listView?.setVisibility(View.GONE)
                        fragment.placeholderView?.setVisibility(View.GONE)
                        // The list and placeholder hide so only the error view shows.
                        fragment.emptyHintView?.setVisibility(View.VISIBLE)
                    } else {
                        // Non-empty news are shown even without a network. The cast requires news
                        // to be a MutableList of NewsModel.
                        fragment.showNewsList(newsLiveData.news as MutableList<NewsModel>)
                    }
                    LocalNewsFragment.postRefreshEnd(fragment)
                }
            } else if (fragment.hasNoNetwork) {
                if (newsLiveData.news.isEmpty()) {
                    fragment.emptyHintView?.setVisibility(View.GONE)
                    // The empty view is created once and bound to FollowCitySettingsLauncher only
                    // at creation. Later empty emissions just show it again.
                    val emptyView = fragment.placeholderView
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE)
                    } else {
                        val newEmptyView = LocalEmptyView(fragment.requireContext())
                        fragment.placeholderView = newEmptyView
                        val cityListBinding = fragment.binding as CityListBinding?
                        newEmptyView.attachTo(cityListBinding?.root)
                        newEmptyView.bindChangeLocation(FollowCitySettingsLauncher(fragment))
                    }
                    val cityListBinding = fragment.binding as CityListBinding?
                    if (cityListBinding != null) {
                        cityListBinding.list.setVisibility(View.GONE)
                    }
                } else {
                    fragment.showNewsList(newsLiveData.news as MutableList<NewsModel>)
                }
                LocalNewsFragment.postRefreshEnd(fragment)
            } else {
                fragment.emptyHintView?.setVisibility(View.GONE)
                val cityListBinding = fragment.binding as CityListBinding?
                val listView = cityListBinding?.list
                listView?.setVisibility(View.VISIBLE)
                fragment.placeholderView?.setVisibility(View.GONE)
                // packingList starts empty. When getShouldShowMoreCity is true, the more-city hint
                // sits at index 0 ahead of everything else.
                val packingList = ArrayList<NewsModel>().toMutableList()
                if (fragment.locationState.getShouldShowMoreCity()) {
                    packingList.add(0, NewsModel.LocalHintMoreCityItem("more city"))
                }
                val context = fragment.context
                // With the fragment detached, context is null and notifications count as enabled,
                // so no hint is added.
                val notificationsDisabled = if (context != null) {
                    !(CastUtils.requireSystemService(
                        context,
                        "context",
                        Context.NOTIFICATION_SERVICE,
                        "null cannot be cast to non-null type android.app.NotificationManager"
                    ) as NotificationManager).areNotificationsEnabled()
                } else {
                    false
                }
                // The hint is added at most once per list: it is skipped when news is empty or
                // already holds a HintNoticeItem. Example: for news [A, LocalTopHeaderItem, B] the
                // loop stops at index 1 and the hint goes to index 2. With no header, index
                // becomes -1 and the hint goes to index 0. The cast to ArrayList changes the
                // emitted list itself.
                if (notificationsDisabled && !newsLiveData.news.isEmpty() &&
                    newsLiveData.news.none { it is NewsModel.HintNoticeItem }) {
                    // Put the notification hint right after the local top header, or first if there is none.
                    val iterator = newsLiveData.news.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (iterator.next() is NewsModel.LocalTopHeaderItem) {
                            break
                        }
                        index++
                    }
                    (newsLiveData.news as ArrayList<NewsModel>).add(index + 1, NewsModel.HintNoticeItem("notice"))
                }
                val news = newsLiveData.news
                // The call gets packingList's current size, which is 1 when the more-city hint was
                // added and 0 otherwise.
                AdManager.insertAdsByEnum(packingList, news, packingList.size, FeedType.LOCAL)
                // The footer is appended after the news and ads, before insertLocationItem
                // receives the list.
                packingList.add(fragment.footerItem)
                fragment.insertLocationItem(packingList)
                fragment.newsAdapter?.submitList(packingList)
            }
        }
        // This runs for every call, including a null emission, so the pull-to-refresh spinner
        // never stays on.
        val cityListBinding = fragment.binding as CityListBinding?
        if (cityListBinding != null) {
            cityListBinding.refreshLayout.setRefreshing(false)
        }
        fragment.hasNoNetwork = false
    }
}
