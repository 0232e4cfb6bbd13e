/*
 * Runnable that switches the notice fragment's pager to its second page without animation, then
 * requires a non-null video fragment; any exception is printed and swallowed.
 */
package app.home.jobs

import com.telrenia.android.localnews.ui.home.NoticeFragment
import app.ui.binding.FragmentNoticeBinding as TabPagerBinding
import java.util.Objects

class NoticeRefreshRunnable(val homeFragment: NoticeFragment, time: Long) : Runnable {

    override fun run() {
        val binding = homeFragment.binding as TabPagerBinding?
        if (binding != null) {
            try {
                binding.pager.setCurrentItem(1, false)
                Objects.requireNonNull(homeFragment.getVideoFragment())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
