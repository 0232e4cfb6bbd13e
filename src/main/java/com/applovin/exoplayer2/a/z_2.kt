/*
 * Adapts one target to two listener roles. A refresh on a SafetyReportActivity reloads its data. A
 * paid event on a RewardedLoadCallback turns the AdValue into info built with type 4 and passes it
 * to the provider's paid notification and then its dismiss notification. The target must match the
 * callback that is used.
 */
package com.applovin.exoplayer2.a

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.gam.AdValueUtil
import app.ads.gam.RewardedLoadCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

/**
 * 通用回调，按 target 的类型执行对应逻辑
 */
class z_2(
    val target: Any
) : SwipeRefreshLayout.OnRefreshListener, OnPaidEventListener {

    /**
     * 下拉刷新回调
     */
    override fun onRefresh() {
        val activity = target as SafetyReportActivity
        activity.loadData()
    }

    override fun onPaidEvent(adValue: AdValue) {
        val callback = target as RewardedLoadCallback
        callback.provider.rewardedAd.getResponseInfo()
        val adPaid = AdValueUtil.buildAdValueInfo(4, adValue)
        callback.provider.notifyPaid(adPaid)
        callback.provider.notifyDismissInfo(adPaid)
    }
}
