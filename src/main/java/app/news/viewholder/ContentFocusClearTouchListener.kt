/*
 * On any touch in the last paragraph, clears focus from the editInput field when the host is a
 * NewsDetailActivity, then returns false so the touch is not consumed and the view still handles
 * it.
 */
package app.news.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class ContentFocusClearTouchListener(
    val owner: NewsLastParagraphViewHolder
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val context = owner.context
        if (context is NewsDetailActivity) {
            context.binding.editInput.clearFocus()
        }
        return false
    }
}
