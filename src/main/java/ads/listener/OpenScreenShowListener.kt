/*
 * Turns the SDK's show events for an open-screen ad into InterstitialCallback calls and into
 * revenue and show/click logging through NovamobAdUtil, tagged "OpenScreen". The caller shares a
 * reference that may hold the render view, and a click force-closes that view. Reward events are
 * ignored. A show failure and a close each map to a single callback with no extra logging.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import kotlin.jvm.internal.Ref

internal class OpenScreenShowListener(
    private val callback: InterstitialCallback,
    private val renders: Ref.ObjectRef<Any?>,
) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {

        // With ad info present, the real platform id is passed on, and revenue and the show log
        // are recorded.
        if (optAdInfo != null) {
            val adId = optAdInfo.placementId
            callback.onShow(optAdInfo.platformId)
            NovamobAdUtil.onAdRevenue(optAdInfo, false)
            NovamobAdUtil.logFullScreenShow(
                optAdInfo.platformId,
                optAdInfo.positionId,
                false,
                "OpenScreen"
            )
        } else {
            // Without ad info the caller still learns that the ad appeared, with -1 as the
            // platform id, but no revenue or show log is recorded.
            callback.onShow(-1)
        }

    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {

        if (optAdInfo != null) {
            val adId = optAdInfo.placementId
        }
        val erMsg = optAdError?.errorMsg
        callback.onShowFail()
    }

    /**
     * Open-screen ads give no reward, so this event is deliberately a no-op.
     */
    override fun onAdReward(optAdInfo: OptAdInfo?, errorCode: Int) {}

    /**
     * The render view is force-closed even when the info is null, but the click callback and the
     * click log run only when info is present.
     */
    override fun onAdClicked(optAdInfo: OptAdInfo?) {

        (renders.element as IRenderView?)?.forceClose()
        if (optAdInfo != null) {
            callback.onClick()
            NovamobAdUtil.logFullScreenClick(
                optAdInfo.platformId,
                optAdInfo.positionId,
                false,
                "OpenScreen"
            )
        }
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        callback.onClose()
    }

    /**
     * Ping-back revenue is passed on even when the info is null, with true marking it as the AdMob
     * ping-back path.
     */
    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(optAdInfo, true)
    }


}
