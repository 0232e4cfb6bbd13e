/*
 * Closes the folder list when the user taps outside its items. ACTION_DOWN stores the time and
 * position on the activity, unless the touch lands on a child of panel.recyclerPrimary. ACTION_UP
 * checks against those values and resets touchDownTime to -1, which means no press is in progress.
 */
package selectpic

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.ui.binding.FeedListBinding
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import kotlin.math.abs

// Treats a short, nearly stationary press as a tap and then hides the folder list.
class LongPressTouchListener(private val panel: FeedListBinding, private val activity: SelectPicActivity) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val rect = Rect()
                for (i in 0 until panel.recyclerPrimary.childCount) {
                    val v: View = panel.recyclerPrimary.getChildAt(i)
                    v.getHitRect(rect)
                    // Returning false for a press on a visible list item leaves it unrecorded, so
                    // it is not taken as an outside tap.
                    if (rect.contains(event.x.toInt(), event.y.toInt())) {
                        return false
                    }
                }
                activity.touchDownTime = System.currentTimeMillis()
                activity.touchDownX = event.x
                activity.touchDownY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val endX = event.x
                val endY = event.y
                // A tap must last under 500 ms and move under 10 pixels on each axis. For example,
                // down at (100,100) and up at (108,95) after 300 ms closes the list.
                if (activity.touchDownTime != -1L && System.currentTimeMillis() - activity.touchDownTime < 500 && abs(endX - activity.touchDownX) < 10 && abs(
                        endY - activity.touchDownY
                    ) < 10
                ) {
                    activity.touchDownTime = -1L
                    activity.setFolderListShown(false)
                    return true
                } else {
                    activity.touchDownTime = -1L
                    return false
                }
            }
        }
        return false
    }
}
