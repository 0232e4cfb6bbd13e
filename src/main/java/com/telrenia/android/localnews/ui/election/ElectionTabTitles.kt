/*
 * Gives TabLayoutMediator the text for each tab by its position, read from the fragment's string
 * resources.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R

/** The election home's tab titles, in its pager's order: candidates, schedule, discussion. */
class ElectionTabTitles(private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (position) {
                0 -> R.string.App_Candidate
                1 -> R.string.App_Schedule
                else -> R.string.App_Discuss
            }
        )
    }
}
