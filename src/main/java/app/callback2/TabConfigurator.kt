/*
 * Names the tabs of three pagers and refreshes MyContentLikeFragment. For HomeFragment, each tab
 * gets an inflated text view with a colour and background taken from arrays indexed by position
 * modulo 7. The view also gets a touch listener and a title, with fixed tabs first and categories
 * after them. Topic mode inserts the topic name at position 2 and shifts Top News and Latest one
 * place to the right.
 */
package app.callback2

import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.jobs.HomeFragment
import app.home.jobs.TabTouchListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * onConfigureTab uses kind 3 for HomeFragment tabs, kind 2 for FavorActivity and every other kind for UserHomePageActivity.
 */
class TabConfigurator(private val owner: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 2) {
            // FavorActivity: news favourites first, then videos.
            val activity = owner as android.app.Activity
            tab.setText(
                if (position == 1) activity.getString(R.string.App_Video)
                else activity.getString(R.string.App_Me_Favor_News)
            )
            return
        }
        if (kind != 3) {
            val activity = owner as UserHomePageActivity
            // Positions beyond 1 reuse the reaction title, so a pager with more tabs repeats it.
            val title: String = when (position) {
                0 -> activity.getString(R.string.App_Me_Reaction)
                1 -> activity.getString(R.string.App_Post_24)
                else -> activity.getString(R.string.App_Me_Reaction)
            }
            tab.setText(title)
            return
        }

        val fragment = owner as HomeFragment
        val textView = fragment.layoutInflater.inflate(R.layout.view_tab, null as ViewGroup?) as TextView
        // Adding 7 changes nothing for the non-negative positions the mediator passes. Position 9
        // gives index 2, so colours and backgrounds repeat every seven tabs and both arrays need
        // at least seven entries.
        val index = (position + 7) % 7
        val color = (fragment.tabColors[index] as Number).toInt()
        textView.setTextColor(fragment.resources.getColor(color, null))
        val background = (fragment.tabBackgrounds[index] as Number).toInt()
        textView.setBackgroundResource(background)
        tab.setCustomView(textView)
        textView.setOnTouchListener(TabTouchListener(tab))

        val title: String = when (position) {
            0 -> fragment.getString(R.string.App_Home_Follow)
            1 -> fragment.getString(R.string.App_Home_Foryou)
            2 -> {
                if (fragment.isTopicMode()) {
                    // A missing topic name gives an empty title rather than null.
                    fragment.topicName ?: ""
                } else {
                    fragment.getString(R.string.App_Top_News)
                }
            }
            3 -> {
                if (fragment.isTopicMode()) {
                    fragment.getString(R.string.App_Top_News)
                } else {
                    fragment.getString(R.string.App_Home_Latest)
                }
            }
            4 -> {
                if (fragment.isTopicMode()) {
                    fragment.getString(R.string.App_Home_Latest)
                } else {
                    // Category tabs start at fixedTabCount. With fixedTabCount 4, position 4 shows
                    // categories[0] and position 5 shows categories[1].
                    val categoryIndex = position - fragment.fixedTabCount
                    if (categoryIndex >= 0 && categoryIndex < fragment.categories.size) {
                        fragment.categories[categoryIndex].name
                    } else {
                        ""
                    }
                }
            }
            else -> {
                val categoryIndex = position - fragment.fixedTabCount
                // Any position without a matching category, including one below fixedTabCount,
                // gets an empty title instead of an index error.
                if (categoryIndex >= 0 && categoryIndex < fragment.categories.size) {
                    fragment.categories[categoryIndex].name
                } else {
                    ""
                }
            }
        }
        textView.setText(title)
    }

    override fun onRefresh() {
        // The owner must be MyContentLikeFragment here, whatever kind was given.
        val fragment = owner as MyContentLikeFragment
        fragment.refreshData(true)
    }
}
