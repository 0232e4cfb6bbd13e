/*
 * On any touch it receives, clears focus from the detail screen's input field. It returns false,
 * so the touch is not consumed and normal handling continues.
 */
package app.news.viewholder

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class TouchClearFocusListener(private val holder: NewsParagraphViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val activity: FragmentActivity = holder.context
        if (activity is NewsDetailActivity) {
            activity.binding.inputField.clearFocus()
        }
        return false
    }
}
