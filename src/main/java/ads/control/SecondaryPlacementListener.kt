/*
 * Wraps an optional listener with interstitial bookkeeping keyed by placement. A show increments
 * the no-VIP ad count, records an insert show with false, logs the show and forwards it. A click
 * is logged then forwarded. Reward is dropped.
 */
package ads.control

import ads.listener.NovamobAdUtil
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class SecondaryPlacementListener(
    private val listener: AdListener2?,
    private val placement: String
) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        // The count update runs before logging and forwarding, so it happens even if a later step
        // throws.
        AdManager.incrementNoVipAdTime()
        AdManager.recordInsertShow(false)
        NovamobAdUtil.logInterstitialShowStatic(platformId, placement = placement, true)
        this.listener?.onAdShow(platformId, price)
    }
    
    override fun onAdReady() {
        this.listener?.onAdReady()
    }
    
    override fun onAdClosed(completed: Boolean) {
        this.listener?.onAdClosed(completed)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        NovamobAdUtil.logInterstitialClickStatic(platformId, placement = placement, true)
        this.listener?.onAdClick(platformId, price)
    }
}
