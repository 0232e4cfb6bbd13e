/*
 * Forwards ad show events to an AdListener2 and reports revenue through NovamobAdUtil, with false
 * as the second argument on show success and true on the admob pingback. A show failure reaches
 * the listener as onAdClosed(false) and a normal close as onAdClosed(true). A click also
 * force-closes the render view that the caller placed in the shared holder.
 */
package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import kotlin.jvm.internal.Ref
import java.util.Objects

class AdShowCallback(private val adListener: AdListener2, private val holder: Ref.ObjectRef<Any?>) :
    OptAdShowListener {
    override fun onAdShowSuccess(info: OptAdInfo?) {
        // A null info still notifies the listener, as platform -1 with ecpm 0.0, but no revenue is
        // reported for it.
        adListener.onAdShow((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
        if (info != null) {
            NovamobAdUtil.onAdRevenue(info, false)
        }
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        adListener.onAdClosed(false)
    }

    override fun onAdClose(info: OptAdInfo?) {
        adListener.onAdClosed(true)
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        adListener.onAdReward(info, amount)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        adListener.onAdClick((if (info != null) info.getPlatformId() else -1)!!, if (info != null) info.getEcpm() else 0.0)
        // The listener is notified first. The holder element must be an IRenderView or null,
        // because any other type makes this cast throw.
        val iRenderView: IRenderView? = holder.element as IRenderView?
        if (iRenderView != null) {
            iRenderView.forceClose()
        }
        Objects.toString(holder.element)
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(info, true)
    }
}
