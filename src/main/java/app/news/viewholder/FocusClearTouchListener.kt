/*
 * On any touch, clears focus from the detail activity's input view, then returns false so the
 * touch is not consumed.
 */
package app.news.viewholder

import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class FocusClearTouchListener(private val owner: NewsLastComplianceParagraphViewHolder) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        (owner.activity as? NewsDetailActivity)?.let { it.binding.inputView.clearFocus() }
        return false
    }

}
