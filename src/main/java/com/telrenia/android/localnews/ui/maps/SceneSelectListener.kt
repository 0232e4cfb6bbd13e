/*
 * Handles a date-range choice on the safety map: resets the date selector's look and, only when
 * the range changed, updates its label and reloads safe events.
 */
package com.telrenia.android.localnews.ui.maps

import app.maps.event.CrimeMapLabels
import com.telrenia.android.localnews.jp.R

internal class SceneSelectListener(
    private val activity: SafetyMapActivity
) : (Int) -> Unit {
    override fun invoke(dateRange: Int) {
        activity.binding.actionSelectDate.isSelected = false
        activity.binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
        // Picking the range already set only resets the selector, with no reload.
        if (activity.dateRange != dateRange) {
            activity.dateRange = dateRange
            val scene =
                CrimeMapLabels.dayLabels[dateRange]?.let {
                    activity.getString(it)
                } ?: ""
            activity.binding.actionSelectDate.text = scene
            val city = activity.city
            // With no city yet, the new range is stored but no events are requested.
            if (city != null) {
                activity.loadSafeEvents(
                    activity.dateRange,
                    activity.category,
                    activity.filterType,
                    city.lat,
                    city.lng,
                    true
                )
            }
        }
    }
}
