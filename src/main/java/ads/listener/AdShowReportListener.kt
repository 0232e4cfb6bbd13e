package ads.listener

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import ref.ValueRef

internal class AdShowReportListener(
    val callback: AdListener2,
    val renders: ValueRef<IRenderView?>,
) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        callback.onShow(optAdInfo?.platformId ?: -1, ecpm = optAdInfo?.ecpm ?: 0.0)
        optAdInfo?.let {
            ActivityChecker.reportAdInfo(optAdInfo, false)
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, errorCode: Int) {
        callback.onAdReward(optAdInfo, errorCode)
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        callback.notifyClose(false)
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        callback.onClick(optAdInfo?.platformId ?: -1, ecpm = optAdInfo?.ecpm ?: 0.0)
        renders.value?.forceClose()
        renders.value.toString()
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        callback.notifyClose(true)
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        ActivityChecker.reportAdInfo(optAdInfo, true)
    }
}
