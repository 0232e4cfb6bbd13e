/*
 * Runnable that scrolls the fragment's news list to the first item if asked, then shows its
 * content, printing any exception instead of letting it escape.
 */
package app.post

import com.telrenia.android.localnews.ui.post.SubjectFragment as PostListFragment
import app.ui.binding.NewsListBinding

class ScrollTopRunnable(
    private val scrollToTop: Boolean,
    private val fragment: PostListFragment,
) : Runnable {
    override fun run() {
        try {
            if (scrollToTop) {
                val binding = (fragment.binding as NewsListBinding?)
                binding?.newsList?.scrollToPosition(0)
            }
            fragment.showContent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
