/*
 * A Runnable that scrolls the fragment's news list to position 0 when built with scrollToTop true;
 * a failed binding cast or other exception is caught and printed.
 */
package election

import app.ui.binding.NewsListBinding

class ScrollToTopTask(
    private val scrollToTop: Boolean,
    private val fragment: ElectionDiscussFragment
) : Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                val binding = fragment.binding as NewsListBinding?
                binding?.run {
                    newsList?.scrollToPosition(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
