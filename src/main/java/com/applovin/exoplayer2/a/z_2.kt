package com.applovin.exoplayer2.a

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.gam.AdValueUtil
import app.ads.gam.RewardedLoadCallback
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import remoteconfig.RemoteConfigClient

/**
 * 通用回调，按 target 的类型执行对应逻辑
 */
class z_2(
    val target: Any
) : p_2.a_2<Any?>, com.applovin.exoplayer2.e.a_2.d_2, SuccessContinuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, OnPaidEventListener {

    /**
     * 下拉刷新回调
     */
    override fun onRefresh() {
        // Each interface method casts target to its own type; only the method matching what this
        // was built with can succeed.
        val activity = target as SafetyReportActivity
        activity.loadData()
    }

    override fun onPaidEvent(adValue: AdValue) {
        val callback = target as RewardedLoadCallback
        callback.provider.loadedAd.getResponseInfo()
        val adPaid = AdValueUtil.buildAdValueInfo(4, adValue)
        callback.provider.notifyAdPaid(adPaid)
        callback.provider.trackAdPaid(adPaid)
    }

    override fun then(result: Any?): Task<Any?> {
        val client = target as RemoteConfigClient

        // Both cache tasks are read once, so a0_2 receives the same instances that were waited on.
        val fetchedTask = client.fetchedCache.get()
        val activatedTask = client.activatedCache.get()

        // whenAllComplete finishes after both tasks end, whether they succeed or fail; a0_2 then
        // runs on the client's executor.
        return Tasks.whenAllComplete(fetchedTask, activatedTask)
            .continueWithTask(client.executor, a0_2(client, fetchedTask, activatedTask))
    }

    override fun invoke(listener: Any?) {
        a_2.I(target as b_2.a_2, listener as b_2)
    }

    override fun timeUsToTargetTime(value: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(value)
    }
}
