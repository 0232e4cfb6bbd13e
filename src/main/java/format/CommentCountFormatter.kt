package format

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R

/** Titles the search result tabs in the order of SearchPagerAdapter: news, videos, media, posts. */
class CommentCountFormatter(private val context: Context) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = context.getString(
            when (position) {
                1 -> R.string.App_Video
                2 -> R.string.App_News_Media_Title
                3 -> R.string.App_Post_24
                else -> R.string.App_Tab_News
            }
        )
    }
}
