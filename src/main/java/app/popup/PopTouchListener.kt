/*
 * Routes touches that reach the popup window. Touches inside the content's hit rect go to the
 * popup's root unless MainActivity reports its current fragment at top. Otherwise they are
 * forwarded to the activity beneath.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PopTouchListener(
    private val owner: AddWeatherDeskWidgetTipPop,
    private val anchor2: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return try {
            val rect = Rect()
            owner.binding.content.getHitRect(rect)
            val isFragmentAtStackTop = if (owner.getActivity() is MainActivity) {
                (owner.getActivity() as MainActivity).isCurrentFragmentAtTop()
            } else {
                false
            }
            // Only this branch returns true and consumes the touch. In NewsDetailActivity the
            // event is passed through owner.adjustEventForStatusBar before going to the activity;
            // elsewhere it goes to anchor2 unchanged.
            if (rect.contains(event!!.x.toInt(), event.y.toInt()) && !isFragmentAtStackTop) {
                owner.binding.root.dispatchTouchEvent(event)
                true
            } else if (owner.getActivity() is NewsDetailActivity) {
                (owner.binding.root.context as NewsDetailActivity).dispatchTouchEvent(owner.adjustEventForStatusBar(event))
                false
            } else {
                anchor2.dispatchTouchEvent(event)
                false
            }
        } catch (e: Throwable) {
            // Any failure, including a null event hitting the !!, is printed and leaves the touch
            // unconsumed.
            e.printStackTrace()
            false
        }
    }
}
