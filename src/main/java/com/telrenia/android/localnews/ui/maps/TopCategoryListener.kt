/*
 * Handles a crime category choice on the safety map: resets the type selector's look and, only
 * when the category changed, shows its label and reloads safe events for the current city.
 */
package com.telrenia.android.localnews.ui.maps

import app.maps.event.CrimeMapLabels
import com.telrenia.android.localnews.jp.R

internal class TopCategoryListener(
    private val activity: SafetyMapActivity
) : (String) -> Unit {
    override fun invoke(category: String) {
        activity.binding.actionSelectType.isSelected = false
        activity.binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
        // Choosing the category already set only resets the selector and triggers no request.
        if (activity.category != category) {
            activity.category = category
            val topCategory =
                CrimeMapLabels.crimeTypes[category]?.let {
                    activity.getString(it)
                } ?: ""
            activity.binding.actionSelectType.text = topCategory
            val city = activity.city
            // Without a city, only the category and label change; no events are requested.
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
