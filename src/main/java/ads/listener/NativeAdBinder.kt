/*
 * Relays render-show events for a native ad to an AdListener2. When the ad reports delayed
 * readiness, it shows NovamobAdUtil.nativeAd in the bound container. Events of that second showing
 * go to a new NativeAdShowCallback with the same listener and location, whose delayed-ready
 * handler only notifies the listener. Show failures at location Foryou_First are also sent to
 * Analytics.
 */
package ads.listener

import android.view.ViewGroup
import ads.control.AdListener2
import com.jalvator.ads.optAdApi.ad.OptNative
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener
import app.util.Analytics

/**
 * Show listener for a native ad bound to container. On delayed readiness, it shows
 * NovamobAdUtil.nativeAd into that container with styleId.
 */
class NativeAdBinder(
    adListener: AdListener2?,
    location: String,
    container: ViewGroup,
    styleId: Int
) : OptAdRenderShowListener {
    /**
     * Every callback that reaches adListener dereferences it with !!, so a null listener throws
     * there. The early return in onAdDelayReady and the revenue pingback do not touch it.
     */
    private val adListener: AdListener2?
    private val location: String
    private val container: ViewGroup
    private val styleId: Int

    init {
        this.adListener = adListener
        this.location = location
        this.container = container
        this.styleId = styleId
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        adListener!!.onAdShow((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
        val mainInfo = if (info != null) info.getMainInfo() else null
        if (info != null) {
            NovamobAdUtil.onAdRevenue(info, false)
        }
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        // These defaults are used when info or e is null; for example, a null e is reported to
        // Analytics with errorCode "-1".
        var platFormName: String = ""
        if (info != null) {
            platFormName = OptAdPlatform.getPlatFormName(info.getPlatformId())
        }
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
        // Only this exact location string is reported to Analytics, but the listener is closed
        // with false for every location.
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
     * Returns early only when the container has both a nonzero height and at least one child. If
     * either is missing, the method falls through, and the container is cleared and refilled when
     * the ad is ready.
     */
    override fun onAdDelayReady() {
        // Already rendered into a laid-out container: nothing to do
        if (container.height != 0 && container.childCount != 0) {
            container.toString()
            container.height
            return
        }
        // The listener hears onAdReady before the ready check, so it is notified even when nothing
        // is shown.
        adListener!!.onAdReady()
        val main: OptNative = NovamobAdUtil.nativeAd
        if (main.isReady() != null) {
            container.toString()
            container.height
            // The container is emptied before show adds the new ad view into it.
            container.removeAllViewsInLayout()
            main.show(container, location, styleId, NativeAdShowCallback(adListener, location))
        }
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
