/*
 * Decides where each touch on a RecommendNewsPop goes. A touch inside the popup card is sent to
 * the popup's root and consumed if it is outside the title area and MainActivity's current
 * fragment is not at the top. Every other touch is forwarded to the host activity or the anchor
 * view and left unconsumed.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PopTouchListener2(private val pop: RecommendNewsPop, private val anchorView: View) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        try{
            // With no binding, or on any thrown error, the listener returns false and does not
            // consume the touch.
            with(pop.binding ?: return false) {
                var isWebViewTouch = false
                val rect = Rect()
                popupCard.getHitRect(rect)


                var isMainActivityTopActivity = false
                (pop.getActivity() as? MainActivity)?.apply {
                    isMainActivityTopActivity = this.isCurrentFragmentAtTop()
                }
                val titleRect = Rect()
                titleArea.getHitRect(titleRect)

                // Hit rects are in parent coordinates and are compared directly with the event's x
                // and y.
                if (rect.contains(event.x.toInt(), event.y.toInt()) && !isMainActivityTopActivity && !titleRect.contains(event.x.toInt(), event.y.toInt())) {
                    isWebViewTouch = true
                    root.dispatchTouchEvent(event)
                }else {

                    when(pop.getActivity()) {
                        is NewsDetailActivity -> {
                            val newsDetailActivity = root.context as NewsDetailActivity
                            (root.context as NewsDetailActivity).dispatchTouchEvent(pop.offsetForStatusBar(
                                event
                            )
                            )
                            isWebViewTouch = false
                        }
                        else -> {
                            // The event passes unshifted here; only the NewsDetailActivity branch
                            // applies offsetForStatusBar.
                            anchorView.dispatchTouchEvent(event)
                        }
                    }

                }

                return isWebViewTouch
            }
        }catch (ignoreException: Throwable) {
            return false
        }
    }

}
