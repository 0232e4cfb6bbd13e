/*
 * Shows page 1 of the view pager, waits 500 ms, then refreshes the local news fragment if the home
 * fragment returns one.
 */
package app.home.jobs

import app.ui.binding.FragmentHomeBinding as NewsFragmentBinding
import kotlinx.coroutines.delay

class SelectForYouJob(
    private val binding: NewsFragmentBinding,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        try {
            if (binding.viewPager.currentItem != 1) {
                binding.viewPager.setCurrentItem(1, false)
            }
            delay(500)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while switching pages or waiting skips the refresh.
            return
        }

        try {
            fragment.getLocalNewsFragment()?.refresh()
        } catch (e: Exception) {
            // A refresh failure is printed and otherwise ignored.
            e.printStackTrace()
        }
    }
}
