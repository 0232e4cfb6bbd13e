/*
 * Stores the current time under the MMKV key insert_last_show_time when an ad shows, and asks
 * AdManager to re-check VIP status for the held activity after a completed close. Ready, reward
 * and click events are ignored, and nothing is passed on to another listener.
 */
package ads.control

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

class ActivityCloseListener(private val activity: Activity) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
        // 记录插屏的展示时间
        val currentTimeMillis = System.currentTimeMillis()
        // A failure to open or write MMKV is swallowed, so the last show time just stays
        // unchanged.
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
        // A close with completed false skips the VIP check.
        if (completed) {
            AdManager.checkVipStatus(this.activity)
        }
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        // 不处理
    }
}
