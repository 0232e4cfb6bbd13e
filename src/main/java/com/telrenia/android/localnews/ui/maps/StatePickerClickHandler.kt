/*
 * Opens a pop-up list of day-range choices under the tapped view. It points the arrow up, turns
 * each entry of CrimeMapLabels.dayLabels into its string in iteration order, hands selections to
 * TimeRangeListener and attaches CollapseArrowDismissListener for when the menu closes.
 */
package com.telrenia.android.localnews.ui.maps

import android.view.View
import com.telrenia.android.localnews.jp.R
import app.maps.event.CollapseArrowDismissListener
import app.maps.event.CrimeMapLabels
import app.ui.binding.SafetyReportBinding
import app.ui.dialog.ListPop

class StatePickerClickHandler(
    private val binding: SafetyReportBinding,
    private val activity: SafetyReportActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.ivDayArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
        val dayArr = CrimeMapLabels.dayLabels.map {
            activity.getString(it.value)
        }
        val menu = ListPop(
            activity,
            dayArr,
            TimeRangeListener(
                activity,
                binding
            )
        )
        menu.setOnDismissListener(CollapseArrowDismissListener(binding))
        menu.show(view)
    }
}
