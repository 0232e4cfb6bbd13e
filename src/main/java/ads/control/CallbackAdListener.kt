/*
 * Decorates a required listener with full-screen event logging tagged with the placement and
 * channel FullScreenMix. After a show is logged and forwarded, it fires the optional callback with
 * true. Ready, close and click pass through, and reward is dropped.
 */
package ads.control

import ads.listener.NovamobAdUtil
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class CallbackAdListener(
    private val listener: AdListener2,
    private val placement: String,
    private val callback: ((Boolean) -> Unit)?
) : AdListener2 {
    override fun onAdReady() {
        listener.onAdReady()
    }
    
    override fun onAdShow(platformId: Int, price: Double) {
        NovamobAdUtil.logFullScreenShow(platformId, placement, true, channel = "FullScreenMix")
        this.listener.onAdShow(platformId, price)
        // The callback only ever receives true and only here; an ad that closes or fails without
        // showing never invokes it.
        this.callback?.invoke(true)
    }
    
    override fun onAdClosed(completed: Boolean) {
        this.listener.onAdClosed(completed)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        // Logging happens before forwarding, so the click is recorded even if the wrapped listener
        // throws.
        NovamobAdUtil.logFullScreenClick(platformId, placement, true, channel = "FullScreenMix")
        this.listener.onAdClick(platformId, price)
    }
}
