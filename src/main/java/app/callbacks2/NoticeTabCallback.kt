/*
 * Serves three unrelated callbacks, casting callback1 and callback2 to the types each one expects.
 * The first is a pull-to-refresh that hides the back-to-top action and reloads the news list. The
 * second is a tab strategy that inflates a custom title view for each tab. The third is a
 * paid-event listener that forwards native ad revenue to a GamNativeAd.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.gam.AdValueUtil
import app.ads.gam.GamNativeAd
import app.news.list.BaseNewsListFragment
import app.ui.binding.NewsListBinding
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.telrenia.android.localnews.ui.home.NoticeFragment
import java.util.Objects

/**
 * Refreshes the news list, builds the notice tabs and reports paid native ad events.
 */
class NoticeTabCallback(
    val callback1: Any,
    val callback2: Any,
) : SwipeRefreshLayout.OnRefreshListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, OnPaidEventListener {

    override fun onRefresh() {
        callback1 as NewsListBinding
        callback2 as BaseNewsListFragment
        // INVISIBLE keeps the action's layout space, unlike the GONE used in the search refresh.
        // Alpha is reset to 0 at the same time.
        callback1.actionTop.run {
            visibility = View.INVISIBLE
            alpha = 0f
        }
        (callback2.scrollListener).reset()
        callback2.refreshData()
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        callback1 as NoticeFragment
        val titles = callback2 as Array<String>

        // A detached fragment has no context, so the tab keeps its default view and nothing is
        // inflated.
        if (callback1.context == null) {
            return
        }
        val customView: View = callback1.layoutInflater.inflate(
            com.telrenia.android.localnews.jp.R.layout.fragment_notice_custom_tab, null
        )
        (customView.findViewById<View>(com.telrenia.android.localnews.jp.R.id.tab) as TextView).text = titles[position]
        tab.setCustomView(customView)
    }

    override fun onPaidEvent(adValue: AdValue) {
        callback1 as GamNativeAd
        callback2 as NativeAd
        Objects.requireNonNull(callback1)
        callback2.responseInfo
        // The value is built with type code 3, and the same info object is passed to both
        // notifyPaid and notifyDismissInfo.
        val adValueInfo = AdValueUtil.buildAdValueInfo(3, adValue)
        callback1.notifyPaid(adValueInfo)
        callback1.notifyDismissInfo(adValueInfo)
    }
}
