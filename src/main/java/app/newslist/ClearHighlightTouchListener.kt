/*
 * Clears the report button's background on any touch of the card, and returns false so the touch
 * still reaches normal click handling.
 */
package app.newslist

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

class ClearHighlightTouchListener(val holder: NewsCardViewHolder) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        holder.binding.footer.reportButton.setBackgroundColor(Color.TRANSPARENT)
        return false
    }
}
