package com.telrenia.android.localnews.ui.maps

import android.view.View

/**
 * 加载犯罪报告出错
 */
class LoadDataErrorHandler(private val activity: SafetyReportActivity) :
    (Throwable) -> Unit {
    // Called on the request's IO thread: the views change on the main thread, as in ReportFetchCoroutine.
    override fun invoke(e: Throwable) = activity.runOnUiThread {
        activity.binding.swipeLayout.isRefreshing = false
        // The start step turned the city and day selectors off; a failed load gives them back.
        activity.binding.llCity.isEnabled = true
        activity.binding.llDay.isEnabled = true

        SafetyReportActivity.getHelper(activity).visibility = View.VISIBLE
        activity.binding.svContent.visibility =
            View.GONE
        activity.tag
        e.message
    }
}
