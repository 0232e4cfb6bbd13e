package ads.control

import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * 广告回调监听
 */
interface AdListener2 {
    /**
     * 广告已准备
     */
    fun onAdReady()
    
    /**
     * 广告已展示
     */
    fun onAdShow(platformId: Int, price: Double)
    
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
    fun onAdClick(platformId: Int, price: Double)
}
