package app.newslist

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

class ClearHighlightTouchListener2(val owner: NewsDefaultHolder) : View.OnTouchListener{
    /**
     * The report button's press background is cleared on every touch; returning false lets clicks still happen.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        owner.binding.likeShareView.reportButton?.setBackgroundColor(Color.TRANSPARENT)
        return false
    }
}
