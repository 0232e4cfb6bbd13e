/*
 * A touch listener that clears focus from the editInput field when the first paragraph's host is a
 * NewsDetailActivity; returning false leaves the touch unconsumed for the view's own handling.
 */
package app.news.viewholder

import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class HotCommentViewHolder(val firstParagraphViewHolder: FirstParagraphViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val context = firstParagraphViewHolder.context
        if (context is NewsDetailActivity) {
            context.binding.editInput.clearFocus()
        }
        return false
    }
}
