/*
 * One object serves two owners. As a swipe-refresh listener it expects a HotNewsActivity, and as a
 * tab strategy it expects a MyContentFeedFragment. Each callback casts owner to its own type, so
 * wiring it to the other owner throws ClassCastException.
 */
package app.mycontent.fullnews

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.mycontent.MyContentFeedFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

// Shared listener: refreshes the hot news screen, or titles the tabs of the content feed
class TabAndRefreshListener(private val owner: Any) : TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val activity = owner as HotNewsActivity
        // The load-more state is reset before page 0 is requested, so paging restarts from the
        // top.
        activity.loadMoreListener?.reset()
        activity.viewModel.loadTopNews(0)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as MyContentFeedFragment
        tab.setText(
            when (position) {
                // Position 0 gets the post title and 1 the comment title; every later position,
                // such as 2 or 5, gets the like title.
                0 -> fragment.getString(R.string.App_Post_24)
                1 -> fragment.getString(R.string.App_Comment)
                else -> fragment.getString(R.string.App_Like)
            }
        )
    }
}
