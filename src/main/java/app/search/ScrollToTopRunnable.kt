/*
 * Once run, scrolls the news list back to position 0, but only if built with scrollToTop true;
 * scroll errors are printed, not thrown.
 */
package app.search

import app.ui.binding.NewsListBinding

class ScrollToTopRunnable(private val scrollToTop: Boolean, private val fragment: SearchPostFragment) : Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                (fragment.binding as? NewsListBinding)?.newsList?.scrollToPosition(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
