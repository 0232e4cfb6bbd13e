/*
 * Scrolls a list back to its first item, picking the screen by mode: 2 for the comment list, 3 for
 * the election discussion, and any other mode for the hot-news page. The comment and election
 * paths use safe calls, so a null binding or list skips the scroll.
 */
package app.ui.action

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CommentPopupState
import app.ui.binding.NewsListBinding
import app.ui.binding.SwipeListBinding2
import app.news.hot.HotNewsViewModel
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import election.ElectionDiscussFragment

class ScrollToTopRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            // scrollToPositionWithOffset(0, 0) puts item 0 flush with the top, and only a
            // LinearLayoutManager gets it; any other manager skips the scroll.
            2 -> {
                (((this.target as CommentListFragment).binding as CommentPopupState?)?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    0,
                    0
                )
            }
            3 -> {
                ((this.target as ElectionDiscussFragment).binding as NewsListBinding?)?.newsList?.scrollToPosition(
                    0
                )
            }
            else -> {
                val hotNewsActivity = this.target as HotNewsActivity
                // The scroll is skipped when the view model holds no news, and any exception here,
                // such as a failed binding cast, is printed and swallowed.
                try {
                    if (hotNewsActivity.viewModel.hasContent) {
                        (hotNewsActivity.binding as SwipeListBinding2).recyclerView.scrollToPosition(
                            0
                        )
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}

// The hot-news page scrolls back only when its view model holds news.
private val HotNewsViewModel.hasContent: Boolean get() = !newsLiveData.value.isNullOrEmpty()
