package app.news.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.jalvator.ads.admanager.log.AdLog
import app.billing.GooglePayManager
import app.ads.gam.GamRewardedAd
import app.video.BaseNewsFragment
import obvenor.AdHelper
import obvenor.AppOpenLoadCallback

/**
 * Each callback casts owner to its own expected type, so an instance may only be registered for
 * callbacks that match its owner.
 */
class RefreshAdListener(
    private val owner: Any,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener, OnPaidEventListener, OnUserEarnedRewardListener {
    override fun onRefresh() {
        if (kind == 0) {
            val fragment: BaseListFragment = owner as BaseListFragment
            // Resets the load-more listener before reloading. Reading value creates the listener
            // if it has not been used yet.
            fragment.scrollListenerLazy!!.value.reset()
            fragment.reloadData()
        } else {
            val page: BaseNewsFragment = owner as BaseNewsFragment
            page.refresh()
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val loadCallback: AppOpenLoadCallback = owner as AppOpenLoadCallback
        AdLog.d(loadCallback.adapter.tag, "The ad was onPaidEvent.")
        loadCallback.adapter.ad.getResponseInfo()
        val revenueInfo =
            AdHelper.buildRevenueInfo(5, value)
        // The same revenue info is passed to the paid notification first and then to revenue
        // reporting.
        loadCallback.adapter.notifyAdPaid(revenueInfo)
        loadCallback.adapter.reportAdRevenue(revenueInfo)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardedAd: GamRewardedAd = owner as GamRewardedAd
        AdLog.d("third", "[GAM] [激励] 获奖，adId：" + rewardedAd.adId)
        // The reward amount is passed straight through to the rewarded ad.
        rewardedAd.onRewarded(rewardItem.getAmount())
    }

    fun onPurchaseResult(result: BillingResult?) {
        val manager: GooglePayManager.StateManager = owner as GooglePayManager.StateManager
        // A null result is ignored and the pending request stays. Otherwise the request is handled
        // once and then cleared.
        if (result != null) {
            GooglePayManager.handleBuyResult(manager.outer, manager.pendingRequest, result)
            manager.pendingRequest = null
        }
    }
}
