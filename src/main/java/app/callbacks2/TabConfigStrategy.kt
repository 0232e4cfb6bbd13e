/*
 * Supplies the tab titles for MeFragment's tab layout, choosing a string resource by tab position.
 */
package app.callbacks2

import app.home.jobs.MeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Sets the tab titles of [MeFragment].
 */
class TabConfigStrategy(
    val fragment: Any,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        fragment as MeFragment
        // Positions 0, 1 and 2 get distinct titles. Position 3 and every higher position share
        // App_Topnews, so a fifth tab would repeat the fourth tab's title. Fragment.getString
        // needs the fragment attached and throws IllegalStateException otherwise.
        tab.setText(
            when (position) {
                0 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Top_News1)
                1 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Me_Reaction)
                2 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Post_24)
                else -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Topnews)
            }
        )
    }
}
