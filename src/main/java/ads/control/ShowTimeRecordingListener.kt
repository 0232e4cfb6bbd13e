/*
 * Forwards ready, show, close and click to an optional listener. After each show, it stamps the
 * current time into insert_last_show_time. Unlike the activity wrappers, it never triggers a VIP
 * check, and reward events are dropped.
 */
package ads.control

import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

class ShowTimeRecordingListener(private val listener: AdListener2?) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        this.listener?.onAdShow(platformId, price)
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // An MMKV exception is swallowed; the show has already been forwarded.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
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
        this.listener?.onAdClick(platformId, price)
    }
    
}
