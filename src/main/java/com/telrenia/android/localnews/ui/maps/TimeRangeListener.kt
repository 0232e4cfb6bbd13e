/*
 * Applies a time-range pick on the safety report screen: maps the picked title back to a day-label
 * key, stores it as reportType, logs it and reloads.
 */
package com.telrenia.android.localnews.ui.maps

import app.maps.event.CrimeMapLabels
import app.ui.binding.SafetyReportBinding
import app.util.Analytics

internal class TimeRangeListener(
    private val activity: SafetyReportActivity,
    private val binding: SafetyReportBinding
) : (Int, String) -> Unit {
    override fun invoke(index: Int, title: String) {
        // The key is found by comparing each label's localized string with the title; the first
        // matching key in dayLabels order is used.
        val selectedTime = CrimeMapLabels.dayLabels.mapNotNull { entry ->
            val entryLabel = activity.getString(entry.value)
            if (entryLabel == title) {
                entry.key to entry.value
            } else {
                null
            }
        }.toMap().keys.firstOrNull()
           // When no label matches, the type falls back to 1, which is logged as Yesterday.
           activity.reportType = selectedTime ?: 1
        binding.tvDay.text = title
        // Keys other than 1, 2 or 3 are logged as Unknown.
        val timeParam = when (activity.reportType) {
            1 -> "Yesterday"
            2 -> "7days"
            3 -> "30days"
            else -> "Unknown"
        }
        Analytics.logEvent("CrimeMap_CrimeReport_Time_Click","Time",timeParam)
        activity.loadData()
    }
}
