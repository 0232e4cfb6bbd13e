package election

import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment

class FactionFragmentScrollRunnable(
    private val scrollToTop: Boolean,
    private val fragment: ElectionDiscussFactionFragment
): Runnable {
    override fun run() {
        if (scrollToTop) {
            try {
                fragment.binding?.newsList?.scrollToPosition(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
