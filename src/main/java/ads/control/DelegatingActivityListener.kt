/*
 * Forwards ready, show, close and click to an optional listener. Each show is stamped in
 * insert_last_show_time. On a completed close, the VIP check runs before the wrapped listener is
 * told, the reverse of the other activity wrappers.
 */
package ads.control

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 委托保存的监听器，还可以检查VIP状态
 */
class DelegatingActivityListener(
    private val listener: AdListener2?,
    private val activity: Activity
) : AdListener2 {
    
    override fun onAdShow(platformId: Int, price: Double) {
        this.listener?.onAdShow(platformId, price)
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // MMKV failures are swallowed; the forwarding above has already happened.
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
        // The check comes first, so the wrapped listener sees any state AdManager changed.
        if (completed) {
            AdManager.checkVipStatus(activity)
        }
        this.listener?.onAdClosed(completed)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        this.listener?.onAdClick(platformId, price)
    }
    
}
