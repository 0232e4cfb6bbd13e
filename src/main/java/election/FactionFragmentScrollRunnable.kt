/*
 * Runnable that scrolls an ElectionDiscussFactionFragment's news list to position 0 only when
 * scrollToTop is true. Any exception from the scroll is printed, not thrown.
 */
package election

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment

class FactionFragmentScrollRunnable(
    private val scrollToTop: Boolean,
    private val fragment: ElectionDiscussFactionFragment
): Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                (fragment.binding as NewsListBinding?)?.newsList?.scrollToPosition(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
