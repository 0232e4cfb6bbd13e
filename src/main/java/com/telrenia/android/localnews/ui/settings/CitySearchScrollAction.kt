/*
 * Clears the inputs of the list's last row when that row is a SearchReportViewHolder, then
 * schedules ScrollToBottomRunnable on the root view 300 ms later.
 */
package com.telrenia.android.localnews.ui.settings

import app.city.CityAdapter.SearchReportViewHolder
import runnable.ScrollToBottomRunnable

class CitySearchScrollAction(private val activity: CitySearchActivity) : () -> Unit {
    override fun invoke() {
        // The last index is itemCount minus 1, so 5 items give 4; with no adapter the position
        // falls back to 0.
        val lastPosition = activity.binding.recyclerView.adapter?.itemCount?.minus(1) ?: 0
        // This returns null when that row is not currently laid out, so the type check below also
        // skips rows that are off screen.
        val viewHolder = activity.binding.recyclerView.findViewHolderForAdapterPosition(lastPosition)
        if (viewHolder is SearchReportViewHolder) {
            viewHolder.clearInputs()
        }
        activity.binding.root
            .postDelayed(
                ScrollToBottomRunnable(activity, 2),
                300L
            )
    }
}
