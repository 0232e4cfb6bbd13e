/*
 * Touch listener with two modes chosen by type. Type 0 clears the report button background in a
 * compact news row, and other types drop focus from the detail screen's input field. Both branches
 * return false, so the touch is not consumed and the view's normal touch handling still runs.
 */
package app.newslist

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.viewholder.NewsContentViewHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class TouchDispatcher(
    private val viewHolder: RecyclerView.ViewHolder,
    private val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val holder = viewHolder as NewsCompactHolder
                val avatarBinding = holder.binding.likeShareView
                if (avatarBinding != null) {
                    val imageView = avatarBinding.reportButton
                    if (imageView != null) {
                        imageView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                return false
            }
            else -> {
                val holder = viewHolder as NewsContentViewHolder
                val activity = holder.context
                // Only a NewsDetailActivity context has the input to clear, and other contexts do
                // nothing.
                if (activity is NewsDetailActivity) {
                    activity.binding.editInput.clearFocus()
                }
                return false
            }
        }
    }
}
