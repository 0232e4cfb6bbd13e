package com.telrenia.android.localnews.ui.maps

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * 开始请求报告数据
 */
class LoadDataStartCoroutine(private val activity: SafetyReportActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.scope?.dismiss()
        activity.binding.llCity.isEnabled = false
        activity.binding.llRange.isEnabled = false
        activity.binding.refreshLayout.isRefreshing = true
        SafetyReportActivity.getHelper(activity).visibility = View.GONE
        activity.binding.svContent.visibility =
            View.VISIBLE
    }
}
