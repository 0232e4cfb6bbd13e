/*
 * Forwards a clicked view to the NewsHotCommentView's onClick callback when one is set.
 */
package app.comment2

import android.view.View

import com.telrenia.android.localnews.widget.NewsHotCommentView

class HotCommentReplyClick(val view: NewsHotCommentView) : (View)-> Unit {
    override fun invoke(it: View) {
        view.onClick?.invoke(it)
    }

}
