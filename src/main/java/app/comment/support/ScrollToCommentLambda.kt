/*
 * Posts an IndexedRunnable built from the fragment and 2 to the binding's root view after 500 ms.
 * Nothing is posted when the binding is null.
 */
package app.comment.support

import app.ui.binding.CommentPopupState
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import app.ui.action.ScrollToTopRunnable as IndexedRunnable

class ScrollToCommentLambda(private val fragment: CommentListFragment) {
    suspend operator fun invoke() {
        (fragment.binding as CommentPopupState?)?.root?.postDelayed(IndexedRunnable(fragment, 2), 500)
    }

    /** The name AddCommentHandler runs it by. */
    suspend fun run() = invoke()
}
