package com.telrenia.android.localnews.ui.maps

import app.maps.event.CrimeMapLabels
import com.telrenia.android.localnews.jp.R

internal class TopCategoryListener(
    private val activity: SafetyMapActivity
) : (String) -> Unit {
    override fun invoke(category: String) {
        activity.binding.f.isSelected = false
        activity.binding.i.setImageResource(R.drawable.icon_line_arrow_lower_small)
        if (activity.category != category) {
            activity.category = category
            val topCategory =
                CrimeMapLabels.crimeTypes[category]?.let {
                    activity.getString(it)
                } ?: ""
            activity.binding.f.text = topCategory
            val city = activity.city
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
