/*
 * Wraps an optional listener and adds two side effects. Show and click are passed to the wrapped
 * listener first, then the show time is written to insert_last_show_time. On close, the wrapped
 * listener hears first, and a completed close then triggers AdManager's VIP check.
 */
package ads.control

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

class ActivityDelegateListener(
    private val listener: AdListener2?,
    private val activity: Activity
) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        this.listener?.onAdShow(platformId, price)
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // An MMKV failure is swallowed after the wrapped listener has already been told of the
        // show.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
    }
    
    /**
     * Ready is not forwarded, so a wrapped listener never learns the ad loaded through this
     * wrapper.
     */
    override fun onAdReady() {
        // 不处理
    }
    
    override fun onAdClosed(completed: Boolean) {
        this.listener?.onAdClosed(completed)
        if (completed) {
            AdManager.checkVipStatus(activity)
        }
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        this.listener?.onAdClick(platformId, price)
    }
}
