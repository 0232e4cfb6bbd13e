/*
 * Supplies four search fragments to a ViewPager2 pager, building a new fragment for a page
 * position whenever the pager asks for one.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SearchMediasFragment
import app.search.SearchNewsFragment
import app.search.SearchPostFragment
import app.search.SearchResultFragment

class SearchPagerAdapter(
    activity: SearchActivity
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 3 map to fixed fragments; any other position falls back to the news
        // fragment, like page 0.
        return when (position) {
            0 -> SearchNewsFragment()
            1 -> SearchResultFragment()
            2 -> SearchMediasFragment()
            3 -> SearchPostFragment()
            else -> SearchNewsFragment()
        }
    }

    /**
     * Keep this equal to the number of mapped positions above.
     */
    override fun getItemCount() = 4
}
