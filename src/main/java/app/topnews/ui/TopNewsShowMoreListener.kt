/*
 * Opens HotNewsActivity with the fragment's from value, and logs the show-more event only when
 * from is home_top_news.
 */
package app.topnews.ui

import android.view.View
import app.util.Analytics
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * 展示更多热点新闻列表
 */
class TopNewsShowMoreListener(
    val topNewsFragment: TopNewsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (topNewsFragment.from == "home_top_news") {
            Analytics.logEvent("TopNews_Module_ShowMore_Click")
        }
        // requireActivity throws when the fragment is not attached.
        HotNewsActivity.launch(topNewsFragment.requireActivity(), topNewsFragment.from)
    }
}
