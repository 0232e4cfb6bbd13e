/*
 * Scrolls the media home news list to the top when run, but only if built with shouldScroll true.
 */
package app.media.home

import app.news.list.binding.newsList

class ScrollToTopRunnable(
    private val shouldScroll: Boolean,
    private val fragment: MediaHomeFragment
) : Runnable {

    override fun run() {
        if (shouldScroll) {
            try {
                fragment.binding?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
