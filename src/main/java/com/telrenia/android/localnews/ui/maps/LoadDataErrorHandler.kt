package com.telrenia.android.localnews.ui.maps

import android.view.View

/**
 * 加载犯罪报告出错
 */
class LoadDataErrorHandler(private val activity: SafetyReportActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.binding.swipeLayout.isRefreshing = false

        SafetyReportActivity.getHelper(activity).visibility = View.VISIBLE
        activity.binding.svContent.visibility =
            View.GONE
        activity.tag
        e.message
    }
}
