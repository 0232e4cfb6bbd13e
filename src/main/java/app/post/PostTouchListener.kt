/*
 * Stores the y position of each touch-down in the activity's pendingScrollY and returns false, so
 * the touched view still handles the event itself.
 */
package app.post

import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.post.PostActivity

class PostTouchListener(val activity: PostActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.pendingScrollY = event.y
        }
        return false
    }
}
