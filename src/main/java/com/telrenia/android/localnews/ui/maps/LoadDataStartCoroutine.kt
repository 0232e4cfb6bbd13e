/*
 * Runs when a report load begins: it dismisses any switch-city tip, disables the city and day
 * selectors until ReportFetchCoroutine or LoadDataErrorHandler re-enables them, and shows the
 * refresh spinner over the content.
 */
package com.telrenia.android.localnews.ui.maps

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * 开始请求报告数据
 */
class LoadDataStartCoroutine(private val activity: SafetyReportActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.switchCityTipPop?.dismiss()
        activity.binding.llCity.isEnabled = false
        activity.binding.llDay.isEnabled = false
        activity.binding.swipeLayout.isRefreshing = true
        SafetyReportActivity.getHelper(activity).visibility = View.GONE
        activity.binding.svContent.visibility =
            View.VISIBLE
    }
}
