/*
 * Listens to the video details interstitial. Each show raises the MMKV counter
 * no_vip_insert_ad_time up to a cap of 6, then logs the show under placement VideoDetails and
 * forwards. Clicks are logged and forwarded, and ready and close pass through.
 */
package ads.control

import ads.listener.NovamobAdUtil
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 视频详情页插屏的回调监听
 */
class VideoDetailsAdListener(private val listener: AdListener2?) : AdListener2 {

    override fun onAdReady() {
        listener?.onAdReady()
    }

    private val placement = "VideoDetails"

    override fun onAdShow(platformId: Int, price: Double) {
        // A failed read counts as 0, so the write below stores 1.
        val tempCount = try {
            MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        // With a stored value of 3 the counter becomes 4; at 6 or above nothing is written.
        if (tempCount < 6) {
            try {
                MMKV.defaultMMKV().encode("no_vip_insert_ad_time", tempCount + 1)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Logged even when the counter is already at its cap.
        NovamobAdUtil.logInterstitialShowStatic(platformId, placement = placement, true)
        listener?.onAdShow(platformId, price)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClosed(completed: Boolean) {
        listener?.onAdClosed(completed)
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        NovamobAdUtil.logInterstitialClickStatic(platformId, placement = placement, true)
        listener?.onAdClick(platformId, price)
    }
    
}
