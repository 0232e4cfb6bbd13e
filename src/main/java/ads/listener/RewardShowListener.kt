/*
 * Relays rewarded-ad show events to an optional AdListener2, called through ?. so that a null
 * listener is skipped. Shows and clicks are logged through NovamobAdUtil with scene Reward.
 * Revenue is reported before the listener hears of the show, with false on success and true on the
 * pingback. A failure reaches the listener as onAdClosed(false) and a close as onAdClosed(true).
 */
package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

class RewardShowListener(private val listener: AdListener2?) : OptAdShowListener {
    private val scene = "Reward"

    override fun onAdShowSuccess(info: OptAdInfo?) {
        // Without info, the listener gets platform -1 with ecpm 0.0, and no revenue or show log is
        // sent.
        if (info == null) {
            listener?.onAdShow(-1, 0.0)
            return
        }
        NovamobAdUtil.onAdRevenue(info, false)
        val platFormName: String = OptAdPlatform.getPlatFormName(info.getPlatformId())
        val mediationSdkName: String? = info.mainInfo
        NovamobAdUtil.logRewardShow(info.getPlatformId(), scene, "Reward")
        listener?.onAdShow(info.getPlatformId(), info.ecpm)
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        val platFormName: String = OptAdPlatform.getPlatFormName(info?.getPlatformId() ?: 0)
        val mediationSdkName: String? = info?.mainInfo
        if (e != null) {
            NovamobAdUtil.formatError(e)
        }
        listener?.onAdClosed(false)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        // A click with null info is dropped, so neither the click log nor the listener is called.
        if (info == null) return
        NovamobAdUtil.logRewardClick(info.getPlatformId(), scene, "Reward")
        listener?.onAdClick(info.getPlatformId(), info.ecpm)
    }

    override fun onAdClose(info: OptAdInfo?) {
        listener?.onAdClosed(true)
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        val platFormName: String = OptAdPlatform.getPlatFormName(info?.getPlatformId() ?: 0)
        val mediationSdkName: String? = info?.mainInfo
        listener?.onAdReward(info, amount)
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(info, true)
    }
}
