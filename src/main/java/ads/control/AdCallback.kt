/*
 * Passes only the show event to the optional listener, then stamps insert_last_show_time in MMKV.
 * Close, click and ready are not forwarded. A completed close instead runs AdManager's VIP check
 * for the activity.
 */
package ads.control

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 插屏广告的回调监听
 */
class AdCallback(
    private val activity: Activity,
    private val listener: AdListener2?
) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        this.listener?.onAdShow(platformId, price)
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // Any exception here is swallowed.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
    }
    
    override fun onAdReady() {
        // 不处理
    }
    
    /**
     * The wrapped listener is not told about the close; callers that need it must rely on another
     * wrapper.
     */
    override fun onAdClosed(completed: Boolean) {
        if (completed) {
            AdManager.checkVipStatus(activity)
        }
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        // 不处理
    }
    
}
