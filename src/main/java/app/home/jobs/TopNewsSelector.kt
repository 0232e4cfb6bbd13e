/*
 * Moves the home view pager, without animation, to its top-news page unless it is already showing;
 * any exception is printed and ignored.
 */
package app.home.jobs

import app.ui.binding.TabPagerBinding5

internal class TopNewsSelector(
    private val newsFragment: HomeFragment,
    private val tabPagerBinding: TabPagerBinding5
) {
    fun select() {
        try {
            // page 3 in topic mode, page 2 otherwise
            val idx = if (newsFragment.isTopicMode()) 3 else 2
            if (tabPagerBinding.viewPager.currentItem != idx) {
                tabPagerBinding.viewPager.setCurrentItem(idx, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
