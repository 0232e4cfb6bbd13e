package app.news.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * A touch on a detail row clears the detail's comment input focus (kind 1: a post/discuss content
 * row). Returns false, so the row still handles the touch.
 */
class ViewTouchListener(private val owner: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val context = (owner as NewsContentViewHolder).context
        if (context is NewsDetailActivity) {
            context.binding.editInput.clearFocus()
        }
        return false
    }
}
