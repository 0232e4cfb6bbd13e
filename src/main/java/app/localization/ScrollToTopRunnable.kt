/*
 * Runnable that, only when built with scrollToTop true, scrolls the fragment's news list back to
 * its first item; a failed binding cast or scroll just prints the stack trace.
 */
package app.localization

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.localization.LocalizationContentTagNewsFragment

class ScrollToTopRunnable(private val scrollToTop: Boolean, private val fragment: LocalizationContentTagNewsFragment): Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                (fragment.binding as NewsListBinding?)?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
