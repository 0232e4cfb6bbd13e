/*
 * Scrolls the single-candidate fragment's news list back to position 0 when shouldScrollToTop is
 * true, and otherwise does nothing.
 */
package election

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.election.ElectionSingleCandidateFragment

/**
 * 列表滚动任务
 */
class ElectionSingleCandidateScrollRunnable(
    val shouldScrollToTop: Boolean,
    val fragment: ElectionSingleCandidateFragment
) : Runnable {

    override fun run() {
        if (shouldScrollToTop) {
            // A null binding skips the scroll, and an exception from the cast or the scroll is
            // printed instead of thrown.
            try {
                val itemBinding = fragment.binding as NewsListBinding?
                itemBinding?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
