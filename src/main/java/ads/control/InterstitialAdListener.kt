/*
 * Makes an interstitial behave like a reward ad. Each show bumps the capped MMKV counter
 * no_vip_insert_ad_time, logs a reward show tagged Interstitial, and forwards. A completed close
 * delivers a synthetic reward before the close.
 */
package ads.control

import ads.listener.NovamobAdUtil
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 插屏广告加载监听回调
 */
class InterstitialAdListener(private val listener: AdListener2) : AdListener2 {

    override fun onAdReady() {
        listener.onAdReady()
    }

    // 广告事件上报
    private val placement = "Reward"

    override fun onAdShow(platformId: Int, price: Double) {
        // If the read fails, the count is treated as 0, so the next write stores 1.
        val tempCount = try {
            MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        // Caps the count at 6: a stored 5 becomes 6, while a stored 6 is left unwritten.
        if (tempCount < 6) {
            try {
                MMKV.defaultMMKV().encode("no_vip_insert_ad_time", tempCount + 1)
            } catch (e: Exception) {
                e.toString()
            }
        }
        NovamobAdUtil.logRewardShow(platformId, placement, "Interstitial")
        listener.onAdShow(platformId, price)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClosed(completed: Boolean) {
        if (completed) {
            // Fires onAdReward(null, 1) before onAdClosed, so the wrapped listener grants the
            // reward first; reward events from the SDK itself are ignored above.
            listener.onAdReward(null, 1)
        }
        listener.onAdClosed(completed)
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        NovamobAdUtil.logRewardClick(platformId, placement, "Interstitial")
        listener.onAdClick(platformId, price)
    }
    
}
