package app.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R

/**
 * The crime-map event list's follow tip: a "Follow" button floating over the bottom of the list;
 * a tap runs onFollow and closes it, a tap outside closes it.
 */
class PopupHelper(private val activity: Activity, private val onFollow: () -> Unit) {

    private val popup: PopupWindow

    init {
        val button = TextView(activity).apply {
            setText(R.string.App_Common_Follow)
            setTextColor(android.graphics.Color.WHITE)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.c5))
            val pad = 12.dpToPx().toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        popup = PopupWindow(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = true
        button.setOnClickListener {
            popup.dismiss()
            onFollow()
        }
    }

    fun show(anchor: View) {
        if (activity.isFinishing || activity.isDestroyed || anchor.windowToken == null) {
            return
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 24.dpToPx().toInt())
    }
}
