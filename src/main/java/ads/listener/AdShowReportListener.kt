/*
 * Connects the SDK's show events for one ad to an AdListener2 callback and to revenue reporting. A
 * show success or a click forwards the platform id and eCPM, falling back to -1 and 0.0 when the
 * info is null. A show failure and a close both end in onAdClosed: false for a failure, true for a
 * normal close. Revenue goes to NovamobAdUtil with false on show and true on the AdMob ping-back.
 */
package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import kotlin.jvm.internal.Ref

internal class AdShowReportListener(
    val callback: AdListener2,
    val renders: Ref.ObjectRef<Any?>,
) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        callback.onAdShow(optAdInfo?.platformId ?: -1, price = optAdInfo?.ecpm ?: 0.0)
        optAdInfo?.let {
            // Revenue is reported only when the SDK supplied ad info; the callback above has
            // already fired either way.
            NovamobAdUtil.onAdRevenue(optAdInfo, false)
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, errorCode: Int) {
        callback.onAdReward(optAdInfo, errorCode)
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        callback.onAdClosed(false)
    }

    /**
     * The click is reported first; then any render view held in the shared reference is
     * force-closed.
     */
    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        callback.onAdClick(optAdInfo?.platformId ?: -1, optAdInfo?.ecpm ?: 0.0)
        (renders.element as IRenderView?)?.forceClose()
        renders.element.toString()
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        callback.onAdClosed(true)
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(optAdInfo, true)
    }
}
