/*
 * After a 200 ms delay, picks a page index on the main thread and moves the view pager there
 * without animation.
 */
package app.home.jobs

import app.ui.binding.FragmentHomeBinding as NewsFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RefreshAdapterJob(
    private val fragment: HomeFragment,
    private val flag: Boolean,
    private val binding: NewsFragmentBinding
) {
    suspend fun run() {
        delay(200)

        withContext(Dispatchers.Main) {
            // An initialized fragment always goes to page 2; otherwise, with the flag set, a page
            // of 2 or more other than 3 advances by one, e.g. 2 becomes 3 and 4 becomes 5, while 3
            // stays.
            if (fragment.isInitialized) {
                fragment.currentPage = 2
            } else if (flag && fragment.currentPage >= 2 && fragment.currentPage != 3) {
                fragment.currentPage = fragment.currentPage + 1
            }
            // A page past the last tab shows page 1 instead
            if (fragment.currentPage > fragment.fixedTabCount - 1) {
                binding.viewPager.setCurrentItem(1, false)
            } else {
                binding.viewPager.setCurrentItem(fragment.currentPage, false)
            }
        }
    }
}
