/*
 * Routes touches seen by a view while an AddDeskWidgetTipPop is showing. Touches inside the popup
 * container's hit rect go to the popup layout and are consumed. Other touches, and all touches
 * when MainActivity reports its current fragment at the top, go to NewsDetailActivity with a
 * status-bar adjustment or else to the given view. Any exception is printed and the touch is
 * reported unhandled.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class OutsideTouchListener(
    val popup: AddDeskWidgetTipPop,
    val view: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var handled = false
        try {
            val rect = Rect()
            popup.binding.container.getHitRect(rect)
            val curActivity = popup.getActivity()
            val isTopFragment = if (curActivity is MainActivity) {
                curActivity.isCurrentFragmentAtTop()
            } else {
                false
            }
            val isOutside =
                !rect.contains(event.x.toInt(), event.y.toInt()) || isTopFragment
            if (!isOutside) {
                popup.binding.root.dispatchTouchEvent(event)
                handled = true
            } else {
                if (popup.getActivity() is NewsDetailActivity) {
                    (popup.binding.root.context as NewsDetailActivity).dispatchTouchEvent(
                        popup.adjustEventForStatusBar(
                            event
                        )
                    )
                } else {
                    view.dispatchTouchEvent(event)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Only the inside case returns true.
        return handled
    }
}
