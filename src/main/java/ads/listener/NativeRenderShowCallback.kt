/*
 * Relays render-show events of a native ad to an AdListener2 and reports revenue through
 * NovamobAdUtil, with false on show success and true on the pingback. It behaves like
 * NativeAdShowCallback, except that a show failure only reads the error details before closing the
 * listener with false and sends nothing to Analytics.
 */
package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

/**
 * Native 广告显示回调
 */
class NativeRenderShowCallback(location: String, adListener: AdListener2?) : OptAdRenderShowListener {
    /**
     * The field is nullable, but each callback except onAdRefresh and onAdmobPingBack dereferences
     * it with !!, so it must be non-null for those calls.
     */
    private val adListener: AdListener2?

    init {
        this.adListener = adListener
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        // Null info is passed on as platform -1 with ecpm 0.0, and revenue is reported only when
        // info is present.
        adListener!!.onAdShow((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
        val mainInfo = if (info != null) info.getMainInfo() else null
        if (info != null) {
            NovamobAdUtil.onAdRevenue(info, false)
        }
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        if (info != null) {
            info.getMainInfo()
        }
        if (e != null) {
            e.getErrorCode()
        }
        if (e != null) {
            e.getErrorMsg()
        }
        // A failed show reaches the listener as onAdClosed(false), which separates it from a
        // normal close that passes true.
        adListener!!.onAdClosed(false)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        adListener!!.onAdClick((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
    }

    override fun onAdClose(info: OptAdInfo?) {
        adListener!!.onAdClosed(true)
    }

    override fun onAdDelayReady() {
        adListener!!.onAdReady()
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        adListener!!.onAdReward(info, amount)
    }

    override fun onAdRefresh(info: OptAdInfo?) {
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(info, true)
    }
}
