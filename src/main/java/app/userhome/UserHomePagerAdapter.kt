/*
 * Supplies the user home page's ViewPager2 with fragments for the activity's user, created on
 * demand by FragmentStateAdapter.
 */
package app.userhome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mycontent.fullnews.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

// Creates the two pages of the user's home page pager; any other position falls back to page 0
class UserHomePagerAdapter(
    private val activity: UserHomePageActivity,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Fixed at two, so the pager only ever requests positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The position itself is passed as newInstance's first argument, and both pages
            // receive the same activity.userId.
            0 -> UserReactionAndPostFragment.newInstance(0, activity.userId)
            1 -> UserReactionAndPostFragment.newInstance(1, activity.userId)
            else -> UserReactionAndPostFragment.newInstance(0, activity.userId)
        }
    }
}
