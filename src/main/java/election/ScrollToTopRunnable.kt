/*
 * Runnable that scrolls an ElectionCandidatesFragment's news list to position 0 only when
 * scrollToTop is true. Any exception from the scroll is printed, not thrown.
 */
package election

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.election.ElectionCandidatesFragment

class ScrollToTopRunnable(
    private val scrollToTop: Boolean,
    private val owner: ElectionCandidatesFragment
) : Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                (owner.binding as NewsListBinding?)?.newsList?.scrollToPosition(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
