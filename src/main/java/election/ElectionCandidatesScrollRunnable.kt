/*
 * Jumps the fragment's news list back to its first item when shouldScrollToTop is set. Otherwise
 * run does nothing.
 */
package election

import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.ui.election.ElectionCandidatesFragment

/**
 * 列表滚动任务
 */
class ElectionCandidatesScrollRunnable(
    val shouldScrollToTop: Boolean,
    val fragment: ElectionCandidatesFragment
) : Runnable {

    override fun run() {
        if (shouldScrollToTop) {
            try {
                // A null binding makes the safe calls skip the scroll. A binding of any other type
                // throws here and is logged.
                val itemBinding = fragment.binding as NewsListBinding?
                itemBinding?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
