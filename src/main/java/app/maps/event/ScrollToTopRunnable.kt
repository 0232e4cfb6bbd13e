/*
 * Runnable that scrolls an EventNewsListFragment's news list back to the first item when asked,
 * then refreshes the fragment's empty state, and prints any exception instead of throwing it.
 */
package app.maps.event

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment

class ScrollToTopRunnable(
    private val scrollToTop: Boolean,
    private val fragment: EventNewsListFragment
) : Runnable {
    override fun run() {
        try {
            if (scrollToTop) {
                (fragment.binding as NewsListBinding?)?.newsList?.scrollToPosition(0)
            }
            fragment.updateEmptyState();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
