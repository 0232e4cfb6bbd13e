/*
 * When the popup is dismissed, sets the day arrow on the report screen back to the lower small
 * arrow drawable.
 */
package app.maps.event

import android.widget.PopupWindow
import app.ui.binding.SafetyReportBinding
import com.telrenia.android.localnews.jp.R

class CollapseArrowDismissListener(private val binding: SafetyReportBinding) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        binding.ivDayArrow.setImageResource(R.drawable.icon_line_arrow_lower_small)
    }
}
