/*
 * Intercepts touches on a PostSuccessTipPop window and routes them. A touch inside the content's
 * hit rect goes to the popup root and is consumed, unless MainActivity reports its fragment at
 * top. Otherwise a NewsDetailActivity host gets a copy shifted for the status bar, and any other
 * host's touch goes to the anchor view.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PopTouchListener3(private val host: PostSuccessTipPop, private val anchorView: View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            val rect = Rect()
            // getHitRect gives parent coordinates, which are compared directly with the event's x
            // and y.
            host.binding.content.getHitRect(rect)
            var isAtTop = false
            if (host.getActivity() is MainActivity) {
                isAtTop = (host.getActivity() as MainActivity).isCurrentFragmentAtTop()
            }
            if (rect.contains(event.x.toInt(), event.y.toInt()) && !isAtTop) {
                host.binding.root.dispatchTouchEvent(event)
                return true
            } else if (host.getActivity() is NewsDetailActivity) {
                val detailActivity = host.binding.root.context as NewsDetailActivity
                (host.binding.root.context as NewsDetailActivity).dispatchTouchEvent(host.adjustForStatusBar(event))
            } else {
                anchorView.dispatchTouchEvent(event)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returning false after forwarding still lets the popup window process the event itself.
        return false
    }
}
