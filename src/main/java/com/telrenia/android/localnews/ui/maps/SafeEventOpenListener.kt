/*
 * Launches the event news list for the given safe event, using the activity's date range and
 * filter type at call time.
 */
package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.model.SafeEventModel

internal class SafeEventOpenListener(
    private val activity: SafetyMapActivity
) : (SafeEventModel) -> Unit {
    override fun invoke(event: SafeEventModel) {
        EventNewsListActivity.launchFromSafeEvent(activity, activity.dateRange, event, activity.filterType)
    }
}
