/*
 * Records each ad show time in MMKV under insert_last_show_time. After a completed close it runs
 * AdManager's VIP check for the activity. No other listener is notified, and ready, reward and
 * click do nothing.
 */
package ads.control

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

class ActivityOnlyListener(private val activity: Activity) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // Exceptions from MMKV are caught and discarded, leaving the previous timestamp in place.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
    }
    
    override fun onAdReady() {
        // 不处理
    }
    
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
