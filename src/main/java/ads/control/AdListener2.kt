package ads.control

import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * 广告回调监听
 */
interface AdListener2 {
    /**
     * 广告已准备
     */
    fun onAdReady() { onAdLoaded() }
    
    /**
     * 广告已展示
     */
    fun onAdShow(platformId: Int, price: Double) { onAdImpression(platformId, price) }
    
    /**
     * 广告关闭了
     */
    fun onAdClosed(completed: Boolean)
    
    /**
     * 广告有奖励（激励广告）
     */
    fun onAdReward(info: OptAdInfo?, amount: Int)
    
    /**
     * 广告点击了
     */
    fun onAdClick(platformId: Int, price: Double) { onAdClicked(platformId, price) }

    /**
     * The same three callbacks under the names some screens implement (the weather page's native
     * slots); a listener overrides one name of each pair and the other forwards to it.
     */
    fun onAdLoaded() { onAdReady() }

    fun onAdImpression(platformId: Int, price: Double) { onAdShow(platformId, price) }

    fun onAdClicked(platformId: Int, price: Double) { onAdClick(platformId, price) }
}
