/*
 * Backs a ViewPager2 with three fixed pages: a TopNewsFragment, then two
 * UserReactionAndPostFragment pages that differ only in their first argument, 0 and 1.
 * FragmentStateAdapter creates each page on demand through createFragment.
 */
package app.home.jobs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.topnews.ui.TopNewsFragment
import app.mycontent.fullnews.UserReactionAndPostFragment

internal class HomePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..2 falls back to the same page as position 0; with an item count
        // of 3 the pager does not request one.
        return when (position) {
            0 -> TopNewsFragment.newInstance("Me", true)
            1 -> UserReactionAndPostFragment.newInstance(0, 0L)
            2 -> UserReactionAndPostFragment.newInstance(1, 0L)
            else -> TopNewsFragment.newInstance("Me", true)
        }
    }
}
