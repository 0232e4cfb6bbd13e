/*
 * Relays render-show events for a native ad to an AdListener2, which every callback except
 * onAdRefresh and the pingback dereferences with !!. NativeAdBinder passes an instance to
 * NovamobAdUtil.nativeAd.show, so this handles events of the ad placed in its container. Show
 * success reports revenue with false and the pingback with true. Failures at location Foryou_First
 * are logged to Analytics before the listener is closed with false.
 */
package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener
import app.util.Analytics

class NativeAdShowCallback(adListener: AdListener2?, location: String) : OptAdRenderShowListener {
    private val adListener: AdListener2?
    private val location: String

    init {
        this.adListener = adListener
        this.location = location
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        // Null info reaches the listener as platform -1 with ecpm 0.0, and no revenue is reported.
        adListener!!.onAdShow((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
        val mainInfo = if (info != null) info.getMainInfo() else null
        if (info != null) {
            NovamobAdUtil.onAdRevenue(info, false)
        }
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        var platFormName: String = ""
        if (info != null) {
            platFormName = OptAdPlatform.getPlatFormName(info.getPlatformId())
        }
        // errorCode stays -1 when e is null and is then sent to Analytics as the string "-1".
        var errorCode = -1
        var errorMsg = ""
        if (e != null) {
            errorCode = e.getErrorCode()
            errorMsg = e.getErrorMsg()
        }
        if (info != null) {
            info.getMainInfo()
        }
        if (e != null) {
            e.getErrorCode()
        }
        if (e != null) {
            e.getErrorMsg()
        }
        if (location == "Foryou_First") {
            Analytics.logEventWithArgs(
                "Sum_AdError_ShowError", "Location", location, "Platform",
                platFormName, "Style", "Native", "errorCode", errorCode.toString(), "errorMsg", errorMsg
            )
        }
        adListener!!.onAdClosed(false)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        adListener!!.onAdClick((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
    }

    override fun onAdClose(info: OptAdInfo?) {
        adListener!!.onAdClosed(true)
    }

    /**
     * Unlike NativeAdBinder, delayed readiness shows nothing here; it only notifies the listener.
     */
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
