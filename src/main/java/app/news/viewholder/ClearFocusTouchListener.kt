/*
 * On any touch, clears focus from the detail activity's input view if the holder's context is a
 * NewsDetailActivity. It returns false so the touch is not consumed.
 */
package app.news.viewholder

import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class ClearFocusTouchListener(private val holder: HtmlFirstParagraphViewHolder) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        (holder.context as? NewsDetailActivity)?.getBinding()?.inputView?.clearFocus()
        return false
    }
}
