/*
 * Runs as the commit callback of `submitList` and scrolls the fragment's list to the top when the
 * flag is set.
 */
package pridanex

import app.ui.binding.NewsListBinding

class ScrollToTopTask(private val scrollToTop: Boolean, private val fragment: RelateFragment) : Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                ((fragment.binding as NewsListBinding?)?.newsList)?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
