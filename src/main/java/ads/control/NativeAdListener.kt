/*
 * Drives a native ad slot in a container view. When the ad is ready, it reveals the container with
 * the given animation on the main thread. On show and click, it logs an analytics event carrying
 * the slot location, platform name and a layout model derived from the saved browser mode. The
 * optional wrapped listener is notified after each step.
 */
package ads.control

import android.view.View
import android.view.ViewGroup
import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.nativeview.MediaView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.util.Analytics
import app.util.setLayoutAnimationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdListener(
    private val listener: AdListener2?,
    private val location: String,
    private val container: ViewGroup,
    private val animationType: Int
) : AdListener2 {
    override fun onAdReady() {
        this.listener?.onAdReady()
        // Launching on Dispatchers.Main queues the view changes onto the main thread whichever
        // thread the SDK calls from, so they run after the listener above has returned.
        CoroutineScope(Dispatchers.Main).launch {
            container.visibility = View.VISIBLE
            setLayoutAnimationType(container, animationType)
        }
    }
    
    override fun onAdShow(platformId: Int, price: Double) {
        // 处理MediaView背景颜色问题
        try {
            // Colour 0 is fully transparent. If the layout has no ad_media view, findViewById
            // gives null and the call is skipped.
            container.findViewById<MediaView>(R.id.ad_media)?.setBackgroundColor(0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        
        val platFormName = OptAdPlatform.getPlatFormName(platformId)
        // If the key is missing or MMKV fails, the mode falls back to MODE_HALF.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // 广告事件上报
        Analytics.logBehaviorEvents(
            "Sum_NativeAd_Show",
            "Location",
            location,
            "Platform",
            platFormName,
            "Model",
            if (browserMode == BrowserModeActivity.MODE_BIG) "News_BigMagic" else "News_SmallMagic"
        )
        
        // Forwarded only after logging, so the analytics event is sent even if the wrapped
        // listener throws.
        this.listener?.onAdShow(platformId, price)
    }
    
    override fun onAdClosed(completed: Boolean) {
        this.listener?.onAdClosed(completed)
    }
    
    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        // 不处理
    }
    
    override fun onAdClick(platformId: Int, price: Double) {
        val platFormName = OptAdPlatform.getPlatFormName(platformId)
        // Same lookup as in onAdShow, so show and click events carry matching Model values.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // 广告事件上报
        Analytics.logBehaviorEvents(
            "Sum_NativeAd_Click",
            "Location",
            location,
            "Platform",
            platFormName,
            "Model",
            if (browserMode == BrowserModeActivity.MODE_BIG) "News_BigMagic" else "News_SmallMagic"
        )
        
        this.listener?.onAdClick(platformId, price)
    }
    
}
